/*
 * Keeps the signed-in user's profile as one process-wide object that mirrors a single LitePal row.
 * getInstance lazily loads the first stored row, or an empty object if there is none. It marks the
 * session logged in when a row exists. The save methods copy all or part of a server CustomerVo,
 * or pushed balance values, into that object. They then replace the stored row through
 * saveToDatabase, and any failure clears the logged-in flag. logOut deletes the stored user and
 * ticket rows, blanks the fields and posts an event bus message.
 */
package com.zalroria.smbus.core.usercenter.entity;

import android.util.Log;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class UserInfo extends DataSupport implements Serializable {

    static String TAG = "userInfo";

    /**
     * Static, so it is shared by every UserInfo object, including the short-lived rows built in
     * saveToDatabase. loadUserInfo and save set it true. A failing save, logOut and clearUserInfo
     * set it false.
     */
    static boolean isLogin = false;
    public String idCardNumber; //证件号(自然人)
    public String customerId;   //客户ID(自然人)
    //  用户身份
    public UserIdentifyVo userIdentify;
    //  身份名称
    public String identifyName;
    //    true：已实名认证，false：未实名认证
    public boolean realNameAuth;
    //    认证的真实姓名
    public String realName;
    //   客服电话
    public String csHotLine;
    /**
     * Cleared to an empty string on logout, and replaced by save only with a non-empty response
     * token.
     */
    @Column
    public String token;
    /**
     * Taken from the response ID field in save.
     */
    public String userId;
    public String userName;
    public String profileImg;
    public String mobileNo;
    // 0:在用户  1：已注销  2，冻结 3：发起注销申请到app，投诉成功为3，未成功为0
    public int accountState;
    //   用户是否欠费 true:是 false:否
    public boolean debtFlag;
    //    生日
    public String birthday;
    //    用户性别
    public int sex;
    //   超时单数
    public int overtimeNum;
    //    消息总数
    public int messageNum;
    //    反馈消息总数
    public int feedbackNum;
    //  RSA
    public String pubKey;
    /**
     * Copied into the stored row by saveToDatabase and blanked to an empty string, not null, by
     * clearUserInfo.
     */
    public String priKey;
    //    现金余额
    public long availBalance;
    //    用户余额，单位: 分
    public long balance;
    //  1.余额支付；2，微信；3，支付宝
    public int firstPayChannel;
    // 最后一次同步信息的时间戳; 若为0,表不需要同步
    public long lastReceivedPushTime;
//    支持第三付
    public boolean thirdPaymentFlag;
    //  剩余可用离线次数
    public int maxUseTimeOffline;
    public int creditState; //  0无记录, 1有记录
    //    证件类型(自然人)：1. 二代身份证
    public int identifyType;

    public boolean boundDevice; //是否绑定了设备
    public String deviceId; //绑定的设备ID
    public int mktFlag; //我是新人标记，0：有经历，1：没经历
    public int state; //0:用户异常，1：正常

    /**
     * Volatile, so a thread that sees a non-null value in getInstance also sees the object fully
     * set up.
     */
    private static volatile UserInfo instance;

    /**
     * Private, so outside code goes through getInstance. saveToDatabase builds its own short-lived
     * objects here only to write a row.
     */
    private UserInfo() {
    }

    /**
     * The caller must hold the class lock. With no stored row, an empty object is used and isLogin
     * stays as it was.
     */
    private static void loadUserInfo() {
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        if (userInfo != null) {
            isLogin = true;
            instance = userInfo;
        } else {
            instance = new UserInfo();
        }
    }

    /**
     * Double-checked: the unlocked null check avoids locking after the first load, and the second
     * check inside the lock stops two threads from both loading. logOut only blanks the object, so
     * later calls return the same cleared instance.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    loadUserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * The flag drops first. Stored user and ticket rows are deleted, then the in-memory fields are
     * blanked. Only then is an EventBusMessage with code 8 and an empty payload posted, so
     * subscribers observe an already logged-out state.
     */
    public void logOut() {
        isLogin = false;
        DataSupport.deleteAll(UserInfo.class);
        DataSupport.deleteAll(TicketVo.class);
        clearUserInfo();
        EventBus.getDefault().post(new EventBusMessage<>(8, ""));
    }

    /**
     * Reads the static flag, so every UserInfo object gives the same answer.
     */
    public boolean isLogIn() {
        return isLogin;
    }

    /**
     * Full copy from a login or profile response; absent values arrive as Java defaults and
     * overwrite current ones. The exceptions are token, userIdentify and the key pair, which
     * change only under the conditions below. lastReceivedPushTime is stamped with
     * SigningUtils.getRealServiceTs(). Any exception, including a failed database write, leaves
     * isLogin false, while fields already copied keep their new values.
     */
    public void save(CustomerVo response) {
        try {
            isLogin = true;
            userId = response.ID;
            userName = response.userName;
            profileImg = response.profileImg;
            mobileNo = response.mobileNo;
            accountState = response.accountState;
            // A blank response token keeps the current token rather than blanking it.
            if (!StringUtils.isEmpty(response.token))
                token = response.token;
            debtFlag = response.debtFlag;
            sex = response.sex;
            overtimeNum = response.overtimeNum;
            birthday = response.birthday;
            realName = response.realName;
            messageNum = response.messageNum;
            feedbackNum = response.feedbackNum;
            balance = response.balance;
            availBalance = response.availBalance;
            thirdPaymentFlag = response.thirdPaymentFlag;
            lastReceivedPushTime = SigningUtils.getRealServiceTs();
            maxUseTimeOffline = response.maxUseTimeOffline;
            creditState = response.creditState;
            maxUseTimeOffline = response.maxUseTimeOffline;
            thirdPaymentFlag = response.thirdPaymentFlag;
            accountState = response.accountState;
            creditState = response.creditState;
            firstPayChannel = response.firstPayChannel;
            realNameAuth = response.realNameAuth;
            identifyType = response.identifyType;
            idCardNumber = response.idCardNumber;
            customerId = response.customerId;
            boundDevice = response.boundDevice;
            deviceId = response.deviceId;
            mktFlag = response.mktFlag;

            Log.e(TAG, "save: 剩余可用离线次数=" + maxUseTimeOffline);
            // A null identity in the response keeps the stored identity.
            if (response.userIdentify != null) {
                userIdentify = response.userIdentify;
            }

            // Keys are adopted only while empty. If pubKey already holds a value, a different
            // response key is ignored until logout blanks it.
            if (StringUtils.isEmpty(pubKey) && !StringUtils.isEmpty(response.pubKey))
                pubKey = response.pubKey;
            if (StringUtils.isEmpty(priKey) && !StringUtils.isEmpty(response.priKey))
                priKey = response.priKey;

            // saveThrows raises on a failed write, and the catch below turns that into a false
            // isLogin.
            saveToDatabase();
        } catch (Exception e) {
            isLogin = false;
        }
    }

    /**
     * Applies pushed balances: sourceBalance goes to availBalance and targetBalance to balance. A
     * timeStamp of 0 means none was supplied, so the current server time is used. For example,
     * saveBalance(500, 800, 0) stores 500 and 800 and stamps the time now. A non-zero timeStamp is
     * stored as given.
     */
    public void saveBalance(long sourceBalance, long targetBalance, long timeStamp) {
        try {
            availBalance = sourceBalance;
            balance = targetBalance;
            if (timeStamp == 0) {
                lastReceivedPushTime = SigningUtils.getRealServiceTs();
            } else {
                lastReceivedPushTime = timeStamp;
            }
            saveToDatabase();
        } catch (Exception e) {
            isLogin = false;
            Log.e(TAG, "saveBalance: failed," + e.getMessage());
        }
    }

    /**
     * Same as saveBalance, but it also replaces the offline counter with maxUseTimes, which is
     * what getUseTime returns and decreaseUseTime counts down from.
     */
    public void saveBalanceAndMaxUseTimeOffline(long sourceBalance, long targetBalance, long timeStamp, int maxUseTimes) {
        try {
            availBalance = sourceBalance;
            balance = targetBalance;
            Log.e(TAG, "saveBalanceAndMaxUseTimeOffline: 剩余可用离线次数=" + maxUseTimes);
            maxUseTimeOffline = maxUseTimes;

            if (timeStamp == 0) {
                lastReceivedPushTime = SigningUtils.getRealServiceTs();
            } else {
                lastReceivedPushTime = timeStamp;
            }
            saveToDatabase();
        } catch (Exception e) {
            isLogin = false;
            Log.e(TAG, "saveBalanceAndMaxUseTimeOffline: failed," + e.getMessage());
        }
    }


    /**
     * Partial refresh from an account-info response: only balances, the offline count, payment and
     * account flags, device binding, identity and mktFlag change. Unlike save, it replaces
     * userIdentify even when the response holds null. It leaves token, keys and
     * lastReceivedPushTime untouched.
     */
    public void saveFromAccountInfo(CustomerVo response) {
        try {
            availBalance = response.availBalance;
            balance = response.balance;

            maxUseTimeOffline = response.maxUseTimeOffline;

            thirdPaymentFlag = response.thirdPaymentFlag;

            accountState = response.accountState;

            creditState = response.creditState;

            firstPayChannel = response.firstPayChannel;

            boundDevice = response.boundDevice;

            userIdentify = response.userIdentify;

            mktFlag = response.mktFlag;

            Log.d(TAG, "saveFromAccountInfo从服务端同步用户状态: 剩余可用离线次数=" + maxUseTimeOffline);

            saveToDatabase();
        } catch (Exception e) {
            isLogin = false;
            Log.e(TAG, "saveBalanceAndMaxUseTimeOffline: failed," + e.getMessage());
        }
    }

    /**
     * Lightest sync: copies only the debt flag, both balances and the third-party payment flag,
     * then stamps lastReceivedPushTime with the server time.
     */
    public void synchronizeSave(CustomerVo customerVo) {
        try {
            debtFlag = customerVo.debtFlag;
            availBalance = customerVo.availBalance;
            balance = customerVo.balance;
            thirdPaymentFlag = customerVo.thirdPaymentFlag;
            lastReceivedPushTime = SigningUtils.getRealServiceTs();
            saveToDatabase();
        } catch (Exception e) {
            isLogin = false;
        }
    }


    /**
     * Keeps exactly one stored row: it deletes all UserInfo rows, then saves a fresh object that
     * holds copies of the current fields, so the singleton itself is never the object LitePal
     * saves. If saveThrows fails after the delete, no row remains until the next successful save.
     */
    private void saveToDatabase() {
        DataSupport.deleteAll(UserInfo.class);
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        userInfo.userName = userName;
        userInfo.mobileNo = mobileNo;
        userInfo.token = token;
        userInfo.accountState = accountState;
        userInfo.profileImg = profileImg;
        userInfo.debtFlag = debtFlag;
        userInfo.feedbackNum = feedbackNum;
        userInfo.overtimeNum = overtimeNum;
        userInfo.messageNum = messageNum;
        userInfo.birthday = birthday;
        userInfo.realName = realName;
        userInfo.sex = sex;
        userInfo.balance = balance;
        userInfo.availBalance = availBalance;
        userInfo.pubKey = pubKey;
        userInfo.priKey = priKey;
        userInfo.thirdPaymentFlag = thirdPaymentFlag;
        userInfo.maxUseTimeOffline = maxUseTimeOffline;
        userInfo.creditState = creditState;
        userInfo.firstPayChannel = firstPayChannel;
        userInfo.boundDevice = boundDevice;
        userInfo.userIdentify = userIdentify;
        userInfo.realNameAuth = realNameAuth;
        userInfo.identifyType = identifyType;
        userInfo.idCardNumber = idCardNumber;
        userInfo.customerId = customerId;
        userInfo.mktFlag = mktFlag;
        Log.e(TAG, "saveToDatabase: 剩余可用离线次数=" + userInfo.maxUseTimeOffline);
        userInfo.saveThrows();
    }

    /**
     * Reads the in-memory counter only; it does not re-read the database.
     */
    public int getUseTime() {
        Log.d(TAG, "getUseTime: 获取离线次数，当前为：" + maxUseTimeOffline);
        return maxUseTimeOffline;
    }

    /**
     * Decrements and persists at once. There is no floor, so a count of 0 becomes -1. With no try
     * block here, a database failure propagates to the caller instead of clearing isLogin.
     */
    public void decreaseUseTime() {
        maxUseTimeOffline--;
        saveToDatabase();
        Log.d(TAG, "decreaseUseTime: 离线可用次数-1，当前为：" + maxUseTimeOffline);

    }

    /**
     * Blanks strings to empty, zeroes numbers and flags, and nulls userIdentify. It touches memory
     * only, which is why logOut deletes the stored rows itself.
     */
    private void clearUserInfo() {
        isLogin = false;
        userId = "";
        userName = "";
        profileImg = "";
        mobileNo = "";
        token = "";
        debtFlag = false;
        sex = 0;
        overtimeNum = 0;
        feedbackNum = 0;
        birthday = "";
        realName = "";
        messageNum = 0;
        priKey = "";
        pubKey = "";
        balance = 0;
        availBalance = 0;
        maxUseTimeOffline = 0;
        creditState = 0;
        userIdentify = null;
        realNameAuth = false;
        identifyType = 0;
        idCardNumber = "";
        customerId = "";
        boundDevice = false;
        mktFlag = 0;
        Log.e(TAG, "clearUserInfo: 剩余可用离线次数=" + maxUseTimeOffline);
    }

    /**
     * Copies only the cancellation state into accountState and persists it. A failure clears
     * isLogin.
     */
    public void saveUserInfoAccountCancel(AppAccountCancelVo data) {
        try {
            accountState = data.state;
            saveToDatabase();
        } catch (Exception e) {
            isLogin = false;
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters change only the in-memory object. The value reaches the database on the next call
     * that runs saveToDatabase.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public boolean isDebtFlag() {
        return debtFlag;
    }

    public void setDebtFlag(boolean debtFlag) {
        this.debtFlag = debtFlag;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getOvertimeNum() {
        return overtimeNum;
    }

    public void setOvertimeNum(int overtimeNum) {
        this.overtimeNum = overtimeNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public int getFeedbackNum() {
        return feedbackNum;
    }

    public void setFeedbackNum(int feedbackNum) {
        this.feedbackNum = feedbackNum;
    }

    /**
     * saveToDatabase does not copy csHotLine, so the value lasts only as long as the in-memory
     * object.
     */
    public String getCsHotLine() {
        return csHotLine;
    }

    public void setCsHotLine(String csHotLine) {
        this.csHotLine = csHotLine;
    }

    public String getPriKey() {
        return priKey;
    }

    public void setPriKey(String priKey) {
        this.priKey = priKey;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public long getAvailBalance() {
        return availBalance;
    }

    public void setAvailBalance(long availBalance) {
        this.availBalance = availBalance;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * saveToDatabase does not copy this field, so a profile loaded from the stored row starts with
     * 0.
     */
    public long getLastReceivedPushTime() {
        return lastReceivedPushTime;
    }

    public void setLastReceivedPushTime(long lastReceivedPushTime) {
        this.lastReceivedPushTime = lastReceivedPushTime;
    }

    public int getMaxUseTimeOffline() {
        return maxUseTimeOffline;
    }

    /**
     * Unlike saveBalanceAndMaxUseTimeOffline, this does not persist. The count reaches the stored
     * row only if a later call runs saveToDatabase.
     */
    public void setMaxUseTimeOffline(int maxUseTimeOffline) {
        this.maxUseTimeOffline = maxUseTimeOffline;
    }

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public boolean isThirdPaymentFlag() {
        return thirdPaymentFlag;
    }

    public void setThirdPaymentFlag(boolean thirdPaymentFlag) {
        this.thirdPaymentFlag = thirdPaymentFlag;
    }

    public int getCreditState() {
        return creditState;
    }

    public void setCreditState(int creditState) {
        this.creditState = creditState;
    }

    public int getFirstPayChannel() {
        return firstPayChannel;
    }

    public void setFirstPayChannel(int firstPayChannel) {
        this.firstPayChannel = firstPayChannel;
    }
}
