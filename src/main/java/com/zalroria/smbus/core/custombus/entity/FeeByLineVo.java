/*
 * Fee quote for a line. All five amounts are whole-number longs; the sample gives 900 for each
 * price and 0 for amountPreference.
 */
package com.zalroria.smbus.core.custombus.entity;

public class FeeByLineVo {

    /**
     * standTicketPrice : 900
     * ticketPrice : 900
     * amountPreference : 0
     * amount : 900
     * amountPayable : 900
     */

    public long standTicketPrice;
    public long ticketPrice;
    public long amountPreference;
    public long amount;
    public long amountPayable;

}
