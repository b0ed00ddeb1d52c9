/*
 * Carries the outcome of a ticket payment: what was bought, the amount, when, by which channel,
 * and whether it succeeded.
 */
package com.zalroria.smbus.core.marketingticket.entity;

import java.io.Serializable;

public class PayResultVo implements Serializable {
    public String ticketName;
    public int amount;
    public long payTime;
    public int payChannel;
    public boolean payResult;
    public String orderNo;
    public long validTime;
}
