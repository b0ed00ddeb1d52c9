package com.zalroria.smbus.core.constant;

import com.zalroria.smbus.R;

import java.util.HashMap;
import java.util.Map;

//1微信 2支付宝 8美团 11 微信h5 7 账户余额支付
public enum PaymentTypeEnum {
    WeChat(1, "微信免密支付", "微信支付","微信支付"),
    AliPay(2, "支付宝免密支付", "支付宝支付","支付宝支付"),
    WeChatH5(11, "微信免密支付", "微信支付","微信支付"),
    UnionPay(5, "银联免密支付", "银联支付","银联支付"),
    CloudFlashPay(6, "云闪付免密支付", "云闪付","云闪付"),

    //余额支付
    Account(7, "卡包余额支付", "卡包余额支付","卡包余额支付"),

    //美团
    MEI_TUAN(8, "美团免密支付", "美团支付","美团支付"),

    VOUCHER_PAY(101, "优惠券抵扣", "优惠券抵扣","优惠券抵扣"),

    TICKET_CARD_PAY(999, "", "","虚拟票卡支付"),

    //default
    DEFAULT(-1, "", "","")
    ;


    PaymentTypeEnum(int code, String noSecretTitle, String paymentTitle,String gasPaymentTitle) {
        this.code = code;
        this.noSecretTitle = noSecretTitle;
        this.paymentTitle = paymentTitle;
        this.gasPaymentTitle = gasPaymentTitle;
    }

    private static final Map<Integer, PaymentTypeEnum> codeToEnum = new HashMap<>();

    static {
        for (PaymentTypeEnum pte : PaymentTypeEnum.values()) {
            codeToEnum.put(pte.code, pte);
        }
    }

    /**
     * Unknown codes fall back to DEFAULT (-1), never null, so an unexpected code shows
     * empty titles and no icon.
     */
    public static PaymentTypeEnum getValue(int code) {
        PaymentTypeEnum pte = codeToEnum.get(code);
        return pte == null ? DEFAULT : pte;
    }

    public int getType() {
        return this.code;
    }

    /**
     * Indexing values() by this constant's ordinal gives back this same constant. Its code is then
     * resolved through getValue, so the result is this constant's gasPaymentTitle;
     * TICKET_CARD_PAY, for example, returns "虚拟票卡支付".
     */
    public String getGasPaymentTitle() {
        PaymentTypeEnum pte = PaymentTypeEnum.values()[this.ordinal()];
        PaymentTypeEnum value = PaymentTypeEnum.getValue(pte.code);
        if (value != null) {
            return value.gasPaymentTitle;
        }
        return "无";
    }

    /**
     * Takes the same lookup path as getGasPaymentTitle and returns paymentTitle. That value is an
     * empty string for TICKET_CARD_PAY and DEFAULT.
     */
    public String getPaymentTitle() {
        PaymentTypeEnum pte = PaymentTypeEnum.values()[this.ordinal()];
        PaymentTypeEnum value = PaymentTypeEnum.getValue(pte.code);
        if (value != null) {
            return value.paymentTitle;
        }
        return "无";
    }

    public String getNoSecretTitle() {
        PaymentTypeEnum pte = PaymentTypeEnum.values()[this.ordinal()];
        PaymentTypeEnum value = PaymentTypeEnum.getValue(pte.code);
        if (value != null) {
            return value.noSecretTitle;
        }
        return "无";
    }

    /**
     * Six constants get an icon, and WeChat and WeChatH5 share one. MEI_TUAN, VOUCHER_PAY,
     * TICKET_CARD_PAY and DEFAULT return 0, as does any constant added later without its own case.
     */
    public int getIconRes() {
        switch (this) {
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
    private String noSecretTitle;
    private String paymentTitle;
    private String gasPaymentTitle;
}
