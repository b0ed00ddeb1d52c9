/*
 * Describes the ticket a commodity sells: its type, scope, total and per-day usage limits, and
 * validity settings. CommodityVo sorts by the type field.
 */
package com.zalroria.smbus.core.marketingticket.entity;

import java.io.Serializable;

public class TicketInfoVo implements Serializable {
    public String name;
    public int type;
    public int useScope;
    public int timesLimit;
    public String limitRemark;
    public int timesDayLimit;
    public int activateWithinDays;
    public int validityType;
    public String validityExp;
    public int validityDays;
    public String typeName;
}
