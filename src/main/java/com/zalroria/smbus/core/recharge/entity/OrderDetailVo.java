/*
 * Holds the serializable result of the recharge-result query. The money fields are longs, and the
 * account balance is kept apart from the usable balance.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;

public class OrderDetailVo implements Serializable {

    public String orderNo;
    public long amount;
    public int quantity;
    public long amountPayable;
    public long payTime;
    public long couponSaving; //优惠券减免金额
    public int state;
    public int paymentType;
    public long buyTime;
    public long presentAmount;
    public long availBalance; //可使用余额
    public long balance;  //账户余额
    public long time;
    public int orderState;
    public int orderSubType;
}
