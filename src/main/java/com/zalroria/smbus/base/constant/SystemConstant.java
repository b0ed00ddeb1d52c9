/*
 * App-wide constants kept as interface fields, so each one is implicitly public, static and final
 * and is read straight from the interface with no instance. They hold map defaults, ride time
 * limits in seconds, animation values, passenger and fare limits, and the default texts for the QR
 * code and recharge pages.
 */
package com.zalroria.smbus.base.constant;

/**
 * Project       smbus_android
 * Description   系统级别常量
 */
public interface SystemConstant {

    int ZOOM_LIMIT = 12;
    /**
     * Default coordinate in decimal degrees, used together with the longitude on the next line.
     */
    double  MBS_DEFAULT_LAT = 24.492858;
    double  MBS_DEFAULT_LNG = 118.187614;
    String MKT_STUDENT_RIGHT_DESC   = "学生身份生效中，乘车享学生折扣优惠";
    long LOCATE_INTERVAL    = 1000;
    boolean MBS_OPEN_FLAG   = true;
    /**
     * Named in lower camel case, but it is still a constant, since interface fields are implicitly
     * static final.
     */
    boolean mbsRealTimeDeadlineLimit    = false;
    /**
     * 实时叫车到车最长时效s
     */
    long MBSREALTIMEDEADLINELIMIT   = 3600;
    /**
     * 即时预约叫车最长时效
     */
    long MBSBOOKDEADLINELIMIT   = 259200L;
    /**
     * 新拼车时效
     */
    long MBSGOUPDEADLINELIMIT   = 259200L;
    /**
     * 动画时间
     */
    int ANIMATOR_DURATION   = 250;
    /**
     * 最大乘车人数
     */
    int MBS_MAX_PASSENGER_NUM   = 13;

    //卡片翻转动画景深
    float FLIP_DEPTH    = 680;

    //动画初始伸缩大小
    float ANIMATION_TEMP_SCALE   = 0.01f;
    //动画完成后伸缩大小
    float ANIMATION_FINAL_SCALE  = 1.0f;


    //默认单程票票价(乘车码)
    int DEFAULT_TICKET_PRICE = 100;

    // 二维码页面系统默认锁定额度
    int GUARANTEE_AMOUNT_DEFAULT = 1000;
    //二维码页面默认显示时长(毫秒)
    int QR_CODE_DISPLAY_TIME_DEFAULT = 900000;
    //二维码页面默认显示间隔(毫秒)
    int QR_CODE_DISPLAY_INTERVAL_DEFAULT = 200;
    //二维码页面第一次显示提示语
    String QR_CODE_DISPLAY_FIRST_HINT_DEFAULT = "打开二维码将锁定1元车费，若未乘坐，系统将在3日内自动返还。";
    //二维码页面第二次及以后显示提示语
    String QR_CODE_DISPLAY_AGAIN_HINT_DEFAULT = "打开二维码将锁定1元车费，若未乘坐，系统将在3日内自动返还。";
    // 充值页提示信息
    String RECHARGE_TIPS_DEFAULT = "“锁定金额”是系统临时锁定的票款，每次点击“刷码乘车”开启乘车码时，将锁定相应票款(最高5元，确保无网络时也可乘车)，若实际未乘车，3天内自动返还至余额。";
}
