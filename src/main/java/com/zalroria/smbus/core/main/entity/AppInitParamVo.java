/*
 * Holds the system configuration from the start-up call. It extends LitePal's DataSupport so it
 * can be stored as a table row, and it implements SystemConstant so it can read its default
 * constants directly. getInstance loads the first stored row once and keeps it for later calls.
 * initDefault builds a separate object filled with built-in values and leaves the cached instance
 * untouched.
 */
package com.zalroria.smbus.core.main.entity;

import com.zalroria.smbus.base.constant.SystemConstant;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class AppInitParamVo extends DataSupport implements SystemConstant, Serializable {

    /**
     * 二维码显示时间，单位ms
     */
    public long qrCodeDisplayTime;

    /**
     * 二维码刷新间隔，单位ms
     */
    public long qrCodeDisplayInterval;

    /**
     * 二维码第一次提示语
     */
    public String qrCodeDisplayFirstHint;

    /**
     * 二维码第2~N次提示语
     */
    public String qrCodeDisplayAgainHint;

    /**
     * 二维码客服号码
     */
    public String qrCodeSupportLine;

    /**
     * 充值提示信息
     */
    public String rechargeTips;

    /**
     * 学生权益内容
     */
    public String mktStudentRightsDesc;

    /**
     * 用户保证金金额
     */
    public long accountGuaranteeAmount;

    /**
     * 新用户保证金金额
     */
    public long guaranteeAmount;

    /**
     * 学生权益配置,1.通用优惠权益	固定0
     * 2.学生身份认证权益	固定1
     * 3. 大学生权益	固定2
     * 4. 军人身份认证权益	固定3
     * 5. 军人权益 固定4
     * 6.老人身份认证权益 固定5
     * 7. 老年人权益 固定6
     */
    public int mktStudentSwitch;

    /**
     * Defaults to "1" in initDefault.
     */
    public String userPrivacyVersion;

    /**
     * 掌上巴士开放城市
     */
    public String mbsOperatingTime;

    /**
     * 是否在掌上巴士开放城市
     */
    public boolean mbsOpenFlag;

    /**
     * 实时票价后付费订单时效
     */
    public long mbsRealTimeDeadlineLimit;

    /**
     * 线路订单时效
     */
    public  long mbsGroupDeadlineLimit;

    /**
     * 预订单时效
     */
    public  long mbsBookDeadlineLimit;

    public String upAppPayBackUrl;

    public String upAppInvitationUrl;

    public String qrCodeIconUrl;


    @Override
    public String toString() {
        // Prints the QR code, tips, student rights, guarantee and privacy fields only; the mbs
        // fields and URLs are left out.
        return "AppInitParamVo [qrCodeDisplayTime=" + qrCodeDisplayTime + ", " +
                "qrCodeDisplayInterval=" + qrCodeDisplayInterval + ", " +
                "qrCodeDisplayFirstHint=" + qrCodeDisplayFirstHint + ", " +
                "qrCodeDisplayAgainHint=" + qrCodeDisplayAgainHint + ", " +
                "qrCodeSupportLine=" + qrCodeSupportLine + ", " +
                "rechargeTips=" + rechargeTips + ", " +
                "mktStudentRightDesc=" + mktStudentRightsDesc +
                ", accountGuaranteeAmount=" + accountGuaranteeAmount +
                ", mktStudentSwitch=" + mktStudentSwitch +
                ", userPrivacyVersion="+ userPrivacyVersion +"]";
    }

    /**
     * Returns a new object each call. Numeric defaults come from SystemConstant. Fields not set
     * here, such as qrCodeSupportLine, accountGuaranteeAmount and the three URLs, stay null or
     * zero.
     */
    public static AppInitParamVo initDefault() {
        AppInitParamVo initParamVo = new AppInitParamVo();
        initParamVo.qrCodeDisplayTime = QR_CODE_DISPLAY_TIME_DEFAULT;
        initParamVo.qrCodeDisplayInterval = QR_CODE_DISPLAY_INTERVAL_DEFAULT;
        initParamVo.qrCodeDisplayFirstHint = "打开二维码将锁定1元车费，若未乘坐，系统在3日内自动返还。";
        initParamVo.qrCodeDisplayAgainHint = "打开二维码将锁定1元车费，若未乘坐，系统在3日内自动返还。";
        initParamVo.rechargeTips = "“锁定金额”是系统临时锁定的票款，每次点击“刷码乘车”开启乘车码时，将锁定相应票款(最高" +
                "5元，确保无网络时也可乘车)，若实际未乘车，3天内自动返还至余额。";
        initParamVo.guaranteeAmount = GUARANTEE_AMOUNT_DEFAULT;
        // The open flag defaults to true, so the mbs features count as available until a stored or
        // server value says otherwise.
        initParamVo.mbsOpenFlag=true;
        initParamVo.mbsRealTimeDeadlineLimit=MBSREALTIMEDEADLINELIMIT;
        initParamVo.mbsGroupDeadlineLimit=MBSGOUPDEADLINELIMIT;
        initParamVo.mbsBookDeadlineLimit=MBSBOOKDEADLINELIMIT;
        initParamVo.mktStudentRightsDesc="学生身份生效中，乘车享学生折扣优惠";
        // 0 selects the first entry, general discount rights, in the list on the field.
        initParamVo.mktStudentSwitch=0;
        initParamVo.userPrivacyVersion = "1";
        return initParamVo;
    }

    /**
     * Shared cache for getInstance; volatile so that a thread which sees it non-null also sees the
     * fields written by the thread that loaded it.
     */
    private static volatile AppInitParamVo instance;

    /**
     * Uses double-checked locking: the unlocked check skips the lock once the cache is set, and
     * the second check inside the lock stops two threads from both loading. After the first load
     * the same object is returned for the life of the process, even if the table changes.
     */
    public static AppInitParamVo getInstance() {
        if (instance == null) {
            synchronized (AppInitParamVo.class) {
                if (instance == null) {
                    getAppInitParamVo();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the first stored row through LitePal. If no row exists, it uses an empty object with
     * zero, false and null fields, so getInstance never returns null.
     */
    private static void getAppInitParamVo() {
        AppInitParamVo vo = DataSupport.findFirst(AppInitParamVo.class);
        if (vo != null) {
            instance = vo;
        } else {
            instance = new AppInitParamVo();
        }
    }

    /**
     * Private, so other classes cannot create one with new.
     */
    private AppInitParamVo() {
    }


}
