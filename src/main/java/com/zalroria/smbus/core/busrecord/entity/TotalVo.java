/*
 * One summary entry of the keyed total maps, holding a record count and long amounts for the month
 * named in yearMonth.
 */
package com.zalroria.smbus.core.busrecord.entity;

public class TotalVo {

    /**
     * 这个月有多少条交易记录
     */
    public long totalTimes;

    /**
     * 优惠后总共消费
     */
    public long totalAmountPayable;

    /**
     * 这个月总共消费多少元
     */
    public long totalAmount;
    /**
     * 这个月总共优惠多少元
     */
    public long totalPreference;

    /**
     * 当前年月
     */
    public String yearMonth;
}
