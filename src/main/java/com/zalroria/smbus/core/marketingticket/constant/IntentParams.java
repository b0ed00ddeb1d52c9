/*
 * Holds constants only: String keys named for Intent extras, String values for the urlType key,
 * and small int codes. Every interface field is implicitly public static final, and these are
 * compile-time constants, so Java inlines them into each class that reads them. A changed value
 * reaches a class only once that class is recompiled.
 */
package com.zalroria.smbus.core.marketingticket.constant;

public interface IntentParams {

    /**
     * Keys are matched as exact strings, so sender and receiver must share the same constant. A
     * misspelled literal elsewhere reads no value.
     */
    String INTENT_PARAM_TICKET = "ticket";
    String INTENT_TICKET_IDS = "ticketIds";
    String INTENT_ROUTE_ID = "routeId";
    String INTENT_ROUTE = "route";
    String INTENT_TICKET_PRICE = "ticketPrice";
    String INTENT_TICKET_QUANTITY = "quantity";

    String INTENT_STATION_CODE = "stationCode";
    String INTENT_METRO_STATION = "metroStation";
    String INTENT_ENTRY_STATION_CODE = "entryStationCode";
    String INTENT_EXIT_STATION_CODE = "exitStationCode";

    String INTENT_ENTRY_STATION_NAME = "entryStationName";
    String INTENT_EXIT_STATION_NAME = "exitStationName";

    String INTENT_VIP_NAME = "intetVipName";
    String INTENT_VIP_ID_CARD = "intentVipIdCard";


    //登录方式
    int LOGIN_TYPE_CODE = 1;
    int LOGIN_TYPE_PASSWORD = 2;

    //跳转页面的url类型
    String URL_TYPE = "urlType";
    /**
     * URL_STRING and the URL_TYPE_ values are all distinct strings, so each can serve as a switch
     * case label.
     */
    String URL_STRING = "url";
    String URL_TYPE_AD = "ad";
    String URL_TYPE_PAY_CHANNEL_ELUCIDATION = "payChannelElucidation";
    String URL_TYPE_TIME_TABLE = "timeTable";
    String URL_TYPE_FAQ = "faq";

    String URL_TYPE_ENTRY_GUIDE = "entryGuide";

    String URL_TYPE_SECURITY = "security";
    String URL_TYPE_NOTICE = "notice";
    String URL_TYPE_BUY_TICKET_STEPS = "buyTicketSteps";
    String URL_TYPE_USER_RULE = "userRule";
    String URL_TYPE_PASSENGER_NOTICE = "passengerNotice";
    String URL_TYPE_PRIVACY_PROTOCOL = "userPrivacyProtocol";   //用户隐私协议
    String URL_TYPE_COUPON_INSTRUCTIONS= "couponInstructions";   //优惠券说明
    String URL_TYPE_TICKET_INSTRUCTIONS= "ticketInstructions";   //车票说明
    String URL_TYPE_CMB_PAY_RESULT = "cmbPayResult";
    String URL_TYPE_ACCUMULATIVE_DETAIL = "accumulativeDetail";

    //用途类型
    String USAGE_TYPE = "usageType";

    //变更车票来源页面
    String CHANGE_TICKET_FROM = "startEditable";

    //变更车票来源页面
    int CHANGE_TICKET_FROM_TICKET_RECORDS_PAGE = 1;
    /**
     * The supplement-origin codes below use 1 and 2 the other way round (QR-code page 1, record
     * page 2), and the login types reuse 1 and 2 as well. An int alone does not show which group
     * it belongs to.
     */
    int CHANGE_TICKET_FROM_QR_CODE_PAGE = 2;

    String TOAST_CONTENT = "toastContent";

    String GET_VIP_SUCCESS = "getVipSucc";

    //补票来源
    String TX_TICKET_SUPPLE_FROM = "txTicketSuppleFrom";
    int TX_TICKET_SUPPLE_FROM_QRCODE_PAGE = 1;
    int TX_TICKET_SUPPLE_FROM_RECORD_PAGE = 2;

    //专营市场
    String URL_TYPE_MARKET_HOME_PAGE = "marketHomePage";
    String URL_TYPE_MARKET_SUB_PAGE = "marketSubPage";
    String URL_TYPE_MARKET_AUTH_PAGE = "marketAuthPage";





}
