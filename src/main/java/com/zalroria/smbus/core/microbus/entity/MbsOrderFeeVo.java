/*
 * Serializable fee breakdown for one line and service type: standard and actual ticket prices and
 * counts, coupon details, and the payable, preferential and total amounts.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

/**
 * 微巴订单-费用信息
 */
public class MbsOrderFeeVo implements Serializable {
    public int serviceType;
    public int lineId;
    public int standTicketPrice;
    public int standyTicketNum;
    public int ticketPrice;
    public int ticketNum;
    public int amountPayable;

    public String couponName;
    public int couponNum;
    public int couponSaving;

    public int amountPreference;
    public int amount;

    public int num;

    // 区分是否来自订单数据
    public boolean isFromOrder = false;
}
