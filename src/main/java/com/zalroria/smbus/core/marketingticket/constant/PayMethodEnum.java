/*
 * Links payment-channel codes to a display text and, for most channels, a drawable icon. Lookups
 * go through a code-to-constant HashMap built once in the static block. Declaration order differs
 * from code order (AliPay is 2, WeChat is 3), so ordinal() cannot stand in for getType().
 */
package com.zalroria.smbus.core.marketingticket.constant;

import com.zalroria.smbus.R;

import java.util.HashMap;
import java.util.Map;

public enum PayMethodEnum {
    Account(1, "余额支付"),
    WeChat(3, "微信支付"),
    AliPay(2, "支付宝支付"),
    Ccb(555, "建行龙支付"),
    UnionPay(5, "银联支付"),
    Cmb(8, "一网通银行卡支付"),
    Free(301, "-");

    private int code;
    private String text;


    private static final Map<Integer, PayMethodEnum> stringToEnum = new HashMap<>();
    static {
        //初始化Map
        for (PayMethodEnum s : values()) {
            stringToEnum.put(s.code, s);
        }
    }
    private PayMethodEnum(int code, String text) {
        this.code = code;
        this.text = text;
    }

    /**
     * Unknown codes fall back to Account, so getValue(4) returns Account rather than null.
     */
    public static PayMethodEnum getValue(int code) {
        PayMethodEnum result = stringToEnum.get(code);
        if (result == null) {
            return Account;
        }
        return result;
    }

    public int getType() {
        return code;
    }


    //根据code获取对应的支付方式icon
    public static int getPayMethodIconRes(int code) {
        // Because of that fallback, an unlisted code such as 9 gets the balance icon.
        PayMethodEnum payMethodEnum = getValue(code);
        switch (payMethodEnum) {
            case Account:
                return R.drawable.ic_account_balance;
            case WeChat:
                return R.drawable.ic_wechat_pay;
            case AliPay:
                return R.drawable.ic_ali_pay;
            case Ccb:
                return R.drawable.icon_ccb;
            case UnionPay:
                return R.drawable.ic_union_pay;
            case Cmb:
                return R.drawable.ic_pay_cmb;
            // Reached only by Free (code 301), which has no icon, so 0 is returned in place of a
            // drawable id.
            default:
                return 0;
        }
    }

    public static String getPayWayTextByType(int type) {
        PayMethodEnum payMethodEnum = getValue(type);
        if(payMethodEnum != null){
            return payMethodEnum.text;
        }
        return "无";
    }

}
