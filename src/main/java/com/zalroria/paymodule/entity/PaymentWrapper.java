package com.zalroria.paymodule.entity;

import java.io.Serializable;

/**
 * What the backend returns to start a third-party payment. Which fields are filled depends on
 * the channel: alipayStr for Alipay, the WeChat fields for WeChat Pay, tn and mode for UnionPay,
 * ccbStr for CCB.
 */
public class PaymentWrapper implements Serializable {

    /**
     * 订单号
     */
    public String orderNo;

    /**
     * 支付宝订单信息（签名后的订单串）
     */
    public String alipayStr;

    /**
     * 微信支付参数
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    /**
     * 银联支付流水号
     */
    public String tn;

    /**
     * 银联环境："00"正式，"01"测试
     */
    public String mode;

    /**
     * 建行支付链接
     */
    public String ccbStr;
}
