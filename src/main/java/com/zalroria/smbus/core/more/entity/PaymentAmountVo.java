/*
 * Holds the calcFee reply as three long amounts; nothing here derives one from another.
 */
package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;

public class PaymentAmountVo implements Serializable {
    public long amountPayable; //应付金额
    public long couponAmount; //用券金额（优惠券）
    public long amount;//实际支付总金额(含优惠和券)
}
