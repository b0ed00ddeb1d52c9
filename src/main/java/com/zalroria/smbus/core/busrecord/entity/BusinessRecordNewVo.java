/*
 * Response wrapper for queryBusRecord. It holds one flat item list plus a single month's totals,
 * the same summary fields as TotalVo but without a keyed map.
 */
package com.zalroria.smbus.core.busrecord.entity;

import java.io.Serializable;
import java.util.List;

public class BusinessRecordNewVo<T> implements Serializable {

    public List<T> list;

    /**
     * 这个月有多少条交易记录
     */
    public long totalTimes;

    /**
     * 这个月总共消费多少元
     */
    public long totalAmount;
    /**
     * 这个月总共优惠多少元
     */
    public long totalPreference;

    /**
     * 优惠后总共消费
     */
    public long totalAmountPayable;

    /**
     * 当前年月
     */
    public String yearMonth;

}
