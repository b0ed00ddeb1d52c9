package com.zalroria.smbus.core.pay.entity;

/**
 * <p>Description 第三方支付信息
 *
 */
public class PayInfo {
    /***第三方支付链接*/
    public String payUrl;
    /***是否需要第三方支付*/
    public boolean thirdPayable;
    /***支付方式*/
    public int paymentType;
    /***支付详情*/
    public BusPaymentWrapper payDetail;
    /***子订单类型*/
    public String orderSubType;
}
