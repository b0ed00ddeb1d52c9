/*
 * Serializable response body for user-center calls such as login and register. It holds profile,
 * balance, payment, identity and device values as public fields. UserInfo.save copies most of them
 * into the persisted profile. saveFromAccountInfo and synchronizeSave copy smaller subsets.
 */
package com.zalroria.smbus.core.usercenter.entity;

import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

import java.io.Serializable;
import java.util.List;

public class CustomerVo implements Serializable {
    public String ID;      //用户id encode
    public String userName; //用户名称
    public String profileImg;       //用户头像地址
    public String mobileNo;                 //用户电话
    /**
     * UserInfo.save adopts this key, and pubKey, only while its own copy is empty.
     */
    public String priKey;                   //用户私钥
    public String pubKey;                   //用户公钥
    public int accountState;                //  0:在用户  1：已注销  2，冻结 3：发起注销申请到app，投诉成功为3，未成功为0
    /**
     * A null or empty token leaves the stored token in place when UserInfo.save runs.
     */
    public String token;
    public boolean debtFlag;
    public int sex;
    public int overtimeNum;  //超时单数
    public String birthday;
    public String realName;
    public int messageNum;  //消息数目
    public int feedbackNum;
    public int voucherNum;
    public int couponNum;
    public int virtualCardNum;
    /**
     * Both balances are longs, copied as-is by every UserInfo save method that takes a CustomerVo.
     */
    public long balance;
    public long availBalance;
    public boolean thirdPaymentFlag;  // 是否支持第三方支付
    /**
     * Becomes the offline counter that UserInfo.decreaseUseTime counts down.
     */
    public int maxUseTimeOffline;       // 剩余可用离线次数
    public int creditState; //  0无记录, 1有记录
    public UserIdentifyVo userIdentify; //  用户身份
    public int state;   //用户状态
    public boolean realNameAuth;    //  是否实名认证，false：未实名认证
    public int firstPayChannel;  //   1.余额支付；2，微信；3，支付宝

    public int identifyType; //证件类型(自然人)：1. 二代身份证
    public String idCardNumber; //证件号(自然人)
    public String customerId;   //客户ID(自然人)
    public boolean boundDevice; //是否绑定了设备
    public String deviceId; //绑定的设备ID
    public long detentionTime;  //被扣留的时间戳，只有当状态为被扣留时才出现


    public int mktFlag; //我是新人标记，0：有经历，1：没经历

    public List<TicketVo> ticketList;

    public String identifyName; //身份名称
    public boolean loggedInFlag;// 登录标志 false:没有登录  true:登录成功

    public int qrCodeShowState;

}
