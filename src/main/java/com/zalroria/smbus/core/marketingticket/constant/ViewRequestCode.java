/*
 * Collects int request codes for screen results and permission requests, plus two String keys. The
 * ints are grouped by range, for example 5xx for station search and 888x for permissions. No int
 * value repeats within this interface, so a result handler can switch on them without ambiguity.
 */
package com.zalroria.smbus.core.marketingticket.constant;

public interface ViewRequestCode {

    String SEARCH_STATION_FROM = "searchStationFrom";   //注意这里和查询站点类里面的保持一致

    int REQ_CODE_RECHARGE_RESULT = 403; //充值结果页

    int REQ_CODE_ALIPAY = 3333; //支付宝支付
    int REQ_CODE_PAYMENT_PAGE_TO_RECHARGE = 401;    // 请求码，格式 40{当前activity的最后一位数字}{次数}
    int REQ_CODE_DEFAULT_RECHARGE = 402;

    int REQ_CODE_PAY_FOR_OVERTIME = 601;    // 从支付页面重新支付
    int REQ_CODE_STATION_DETAIL_IMAGE = 701; //站段详情页面的上传图片
    int REQ_CODE_SELECT_IMAGE = 801;    // 选择图片
    int REQ_CODE_SELECT_IMAGE_ID_CARD_FROND = 802;  // 选择身份证正面
    int REQ_CODE_SELECT_IMAGE_ID_CARD_BACK = 803;   // 选择身份证反面
    int REQ_CODE_REAL_NAME_AUTH_UPDATE = 1101;

    int REQ_CODE_CHANGE_VOLUNTEER_APPLY = 901;


    /**
     * The permission codes sit in the 888x range, apart from the page-result codes, with 8888 as
     * the default.
     */
    int REQ_CODE_PERMISSION_PHONE = 8885;   //拨打电话权限
    int REQ_CODE_PERMISSION_STORAGE = 8887; //文件读写权限
    int REQ_CODE_PERMISSION_CAMERA = 8881;  //用户相机权限
    int REQ_CODE_PERMISSION_DEFAULT = 8888; //默认请求码






    //站点搜索的请求码
    int REQ_CODE_SEARCH_FROM_TICKET_BAR_START = 501;    //站点查询页-票价栏-起点站搜索
    /**
     * Station-search codes run consecutively from 501 to 510, so a new search origin can take 511
     * without clashing.
     */
    int REQ_CODE_SEARCH_FROM_TICKET_BAR_END = 502;
    int REQ_CODE_SEARCH_FROM_CHANGE_TICKET_START = 503;
    int REQ_CODE_SEARCH_FROM_CHANGE_TICKET_END = 504;
    int REQ_CODE_SEARCH_FROM_STATION_PAGE = 505;
    int REQ_CODE_SEARCH_FROM_TRANSPORT_PAGE = 506;
    int REQ_CODE_SEARCH_FROM_LOST_REPORT = 507;
    int REQ_CODE_SEARCH_FROM_VOLUNTEER = 508;
    int REQ_CODE_SEARCH_FROM_TX_TICKET_SUPPLEMENT_START = 509;
    int REQ_CODE_SEARCH_FROM_TX_TICKET_SUPPLEMENT_END = 510;



    String RECHARGE_FROM = "rechargeFrom";

    //补票
    int REQ_CODE_TX_TICKET_SUPPLEMENT = 1000;
    int REQ_CODE_TX_TICKET_SUPPLEMENT_ENTRY = 1001;
    int REQ_CODE_TX_TICKET_SUPPLEMENT_EXIT = 1002;

    /**
     * 弹出toast并关闭页面
     */
    int REQ_CODE_RETURN_WITH_TOAST = 101;


}
