/*
 * Holds one serializable refund of a ticket order, as listed in TicketOrderVo.refundList.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;

public class TicketOrderRefundVo implements Serializable {
    public String ticketMonth;    //专营期
    public String refundTime;    //退款日期
    public String refundNo;    //预付款流水号
    public long refundAmount;    //退款金额
}
