package com.zalroria.smbus.base.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Server error codes the app reacts to. The server sends the code as OriginalResponse.code, and a
 * failed request carries it as text in RetrofitException.errorCode, so callers compare
 * String.valueOf(X.errorCode) with it.
 */
public enum BusServerError {

    /**
     * 参数无效
     */
    PARAM_INVALID(10001, "参数无效"),

    /**
     * 用户未登录或登录已失效
     */
    NO_LOGIN(10002, "用户未登录，请先登录"),

    /**
     * 账户已注销
     */
    CANCEL_ACCOUNT_LOCKED(10003, "账户已注销"),

    /**
     * 账户已被冻结
     */
    DEPOSIT_ACCOUNT_LOCKED(32001, "您的账户已被冻结，详情请联系客服"),

    /**
     * 存在待支付账单
     */
    WAITING_PAYMENT(32002, "存在待支付账单"),

    /**
     * 账户余额不足
     */
    BALANCE_NOT_ENOUGH(32003, "账户余额不足"),

    /**
     * 存在逾期未支付账单
     */
    ACCOUNT_OVERDUE_BILL(32004, "存在逾期未支付账单"),

    /**
     * 存在银联待支付账单
     */
    WAITING_PAYMENT_UNIONPAY_APP(32005, "存在银联待支付账单"),

    /**
     * 存在待支付订单
     */
    EXIST_WAITING_PAYMENT_ORDER(32006, "存在待支付订单"),

    /**
     * 加油券不可用
     */
    GAS_VOUCHER_ERROR(33001, "加油券不可用"),

    /**
     * 当前设备未绑定
     */
    UNBIND_DEVICE_ERROR(40001, "当前设备未绑定，请先绑定设备"),

    /**
     * 购卡失败
     */
    MIT_CARD_BUY_ERROR(40002, "购卡失败"),

    /**
     * 实名信息提交失败
     */
    SUBMIT_REAL_NAME_ERROR(40003, "实名信息提交失败"),

    /**
     * 线路暂未开通
     */
    TEMPORARILY_NO_OPENED(50001, "线路暂未开通");

    public final int errorCode;
    public final String errorMsg;

    private static final Map<String, BusServerError> codeToEnum = new HashMap<>();

    static {
        for (BusServerError error : values()) {
            codeToEnum.put(String.valueOf(error.errorCode), error);
        }
    }

    BusServerError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * The constant for a server code given as text, or null for a code not listed here.
     */
    public static BusServerError getValue(String errorCode) {
        return codeToEnum.get(errorCode);
    }
}
