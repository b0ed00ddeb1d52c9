/*
 * Server error codes paired with messages; fromErrorCode turns a numeric code into its constant
 * through a map built from values() at class load.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务异常
 */
public enum MbsServerExceptionEnum {

    /**
     * 账户余额不足
     */
    MBS_ACCOUNT_BALANCE_NOT_ENOUGH(32003, "账户余额不足"),

    /**
     * 微循环接口返回错误
     */
    MBS_API_ERROR(60000, "微循环接口返回错误"),

    /**
     * 订单预约失败
     */
    MBS_ORDER_WAS_FAILED(60001, "订单预约失败"),

    /**
     * 订单取消
     */
    MBS_ORDER_WAS_CANCELED(60002, "订单取消"),

    /**
     * 订单取消失败
     */
    MBS_ORDER_CANCEL_FAILED(60003, "订单取消失败"),

    /**
     * 线路价格未配置
     */
    MBS_LINE_HAS_NOT_PRICED(60004, "线路价格未配置"),

    /**
     * 约巴订单不存在
     */
    MBS_ORDER_NO_EXIST(60005, "约巴订单不存在");

    private int errorCode;
    private String errorMsg;
    /**
     * The codes are unique (32003 and 60000 to 60005), so no constant overwrites another's entry.
     */
    private static final Map<Integer, MbsServerExceptionEnum> exceptionToEnum = new HashMap<>();

    static {
        for (MbsServerExceptionEnum msee : values()) {
            exceptionToEnum.put(msee.errorCode, msee);
        }
    }


    MbsServerExceptionEnum(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int errorCode() {
        return errorCode;
    }

    public String errorMsg() {
        return errorMsg;
    }

    /**
     * Returns null for unlisted codes such as 60006, so callers need their own handling for
     * unknown errors.
     */
    public static MbsServerExceptionEnum fromErrorCode(int i) {
        return exceptionToEnum.get(i);
    }

}
