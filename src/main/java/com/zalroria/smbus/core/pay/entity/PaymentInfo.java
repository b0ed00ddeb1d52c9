/*
 * Carries the order numbers, a success flag, the recharge method and a nested block of payment
 * parameters for the chosen channel.
 */
package com.zalroria.smbus.core.pay.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentInfo implements Serializable {

    public String orderNo;
    public String payOrderNo;
    public boolean isOk;
    public int rechargeMethods;
    public ExtPamBean extPam;

    public static class ExtPamBean implements Serializable {
        public String sign;
        public String timeStamp;
        public String nonceStr;
        /**
         * package is a Java reserved word, so the JSON key "package" is mapped onto packageX.
         */
        @SerializedName("package")
        public String packageX;


        /**
         * appid and appId are two separate fields, so keys that differ only in case each fill
         * their own field.
         */
        public String appid;
        public String partnerId;
        public String prepayId;
        public String code_url;
        public String qr_code;
        public String alipayStr;
        public String appId;
    }
}
