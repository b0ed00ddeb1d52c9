/*
 * Carries one purchased ticket, the item type of the unused, used and refunded ticket lists. It
 * holds the ticket's identity, order and payment data, usage limits, validity rules and refund
 * status.
 */
package com.zalroria.smbus.core.marketingticket.entity;

import java.io.Serializable;

public class MktTicketVo implements Serializable {
    public String ticketName;
    public long amount;
    public long originPrice;
    public long receiveTime;
    public String ticketNo;
    public long validTime;
    public long price;
    public long expireTime;
    public int state;
    public String imageUrl;
    public String userId;
    public String commodityId;
    public String orderNo;
    public boolean useFlag;
    /**
     * These usage limits, together with limitRemark, activateWithinDays and the validity fields
     * below, have same-named counterparts in TicketInfoVo.
     */
    public int timesLimit;
    public int timesDayLimit;
    public boolean refundable;
    public long ticketRefundTime;
    public int refundState;
    public String targetUserType;
    public int activateWithinDays;
    public int validityType;
    public String validityExp;
    public long payTime;
    public String paymentAccount;
    public int payChannel;
    public long annualRemindTime;
    public int annualReviewState;
    public long validityDays;
    public int ticketType;
    public int ticketState;
    public int remainingTimes;
    public String limitRemark;
    public int expireType;
}
