/*
 * Holds one entry on the ticket record screen, joining order and payment details with activation
 * and refund times and state codes.
 */
package com.zalroria.smbus.core.marketingticket.entity;

import java.io.Serializable;

public class MktTravelVo implements Serializable {
    public String ticketNo;
    public String ticketName;
    public int amount;
    public long refundTime;
    public long activeTime;
    public String orderNo;
    public String payTradeNo;
    public long payTime;
    public int billType;
    public int travelState;
    public int paymentType;
}
