/*
 * Holds a serializable ticket order, used both as a page entry and as the detail payload.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;
import java.util.List;

public class TicketOrderVo implements Serializable {
    public long headerId;
    public String orderNo;
    public long amount;
    public long amountPayable;
    public long payTime;
    public int payChannel;
    /**
     * RefundStateEnum.fromState maps these codes, for example 1 to REBATES.
     */
    public int refundState;//退款状态 0未退款, 1部分退款, 2全部退款
    public String ticketMonth;//专营期
    public String ticketTypeDesc; //购票类型
    public List<TicketOrderRefundVo> refundList;
}
