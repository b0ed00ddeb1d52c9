/*
 * Describes one pricing rule on a commodity, with its discount, type, cap, message and active time
 * window.
 */
package com.zalroria.smbus.core.marketingticket.entity;

import java.io.Serializable;

public class PriceRulesVo implements Serializable {
    public int discount;
    public int type;
    public int maxAmt;
    public String discountMsg;
    public String startTime;
    public String endTime;
}
