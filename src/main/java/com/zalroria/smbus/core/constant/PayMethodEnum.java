/*
 * Links payment-method codes to display text and drawable icons, and implements PayValues. A
 * static block indexes each constant by code, and getValue reads that index. The two static
 * helpers pass a raw type through getValue to get text or an icon, and each has its own fallback
 * for unknown codes.
 */
package com.zalroria.smbus.core.constant;

import com.zalroria.paymodule.constant.PayValues;
import com.zalroria.smbus.R;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public enum PayMethodEnum implements PayValues {
    WeChat(1, "微信支付"),
    AliPay(2, "支付宝支付"),

    WeChatH5(11, "微信支付"),
    UnionPay(5, "银联支付"),
    CloudFlashPay(6, "云闪付"),

    //余额支付
    Account(7, "账户支付"),

    //美团
    MEI_TUAN(8, "美团支付"),;


    PayMethodEnum(int code, String text) {
        this.code = code;
        this.text = text;
    }

    private static final Map<Integer, PayMethodEnum> codeToEnum = new HashMap<>();

    static {
        for (PayMethodEnum pme : values()) {
            codeToEnum.put(pme.code, pme);
        }
    }

    /**
     * Returns null for codes without a constant, for example getValue(3), so the helpers below
     * check for null.
     */
    public static PayMethodEnum getValue(int code) {
        return codeToEnum.get(code);
    }

    public int getType() {
        return this.code;
    }

    /**
     * An unknown type gives the literal fallback "无" instead of null. A known type such as 11
     * gives WeChatH5's text.
     */
    public static String getPayWayTextByType(int type) {
        PayMethodEnum value = PayMethodEnum.getValue(type);
        if (value != null) {
            return value.text;
        }
        return "无";
    }

    /**
     * Returns 0 for unknown codes and for MEI_TUAN, which has no case here. WeChat and WeChatH5
     * share one icon, and so do any codes that resolve to them.
     */
    public static int getPayMethodIconRes(int type) {
        PayMethodEnum value = PayMethodEnum.getValue(type);
        if (value == null) {
            return 0;
        }
        switch (value) {
            case WeChat:
            case WeChatH5:
                return R.drawable.ic_no_secrect_wechat;
            case AliPay:
                return R.drawable.ic_no_secrect_ali;
            case UnionPay:
                return R.drawable.ic_no_secrect_union;
            case Account:
                return R.drawable.ic_account_balance;
            case CloudFlashPay:
                return R.drawable.ic_cloud_flash_pay;
            default:
                return 0;
        }
    }

    private int code;
    private String text;

}
