/*
 * Adds public url, charset, version, business-type and id fields to the payment module's
 * PaymentWrapper, and marks the subtype Serializable.
 */
package com.zalroria.smbus.core.pay.entity;

import com.zalroria.paymodule.entity.PaymentWrapper;

import java.io.Serializable;

public class BusPaymentWrapper extends PaymentWrapper implements Serializable {
    //特有字段
    public String url;
    public String charset;
    public String version;

    public int businessType;
    public String preEntrustwebId;
    public String planId;
}
