/*
 * One refund record: payment type, number of schedules refunded, refund identifiers, amount and
 * timestamps. It also lists the affected schedules twice, grouped by month and as a flat list.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 定制公交退款信息
 *
 */
public class RefundInfoVo implements Serializable{


    /**
     * paymentType : 2
     * scheduleNum : 2
     * refundNo : 字符串
     * refundDate : [{"yearMonth":"string","summaryList":[{"timePeriodType":0,"scheduleId":"string","isSelected":true,"orderItemNo":0,"status":0,"title":"string"}],"isSelectedAll":true}]
     * refundAmount : 4200
     * completeTime : 1569555450000
     * refundTradeNo : 字符串
     * scheduleList : [{"timePeriodType":0,"scheduleId":"string","isSelected":true,"orderItemNo":0,"status":0,"title":"string"}]
     * applyRefundTime : 1569555450000
     */

    public int paymentType;
    public int scheduleNum;
    public String refundNo;
    /**
     * A whole-number long; the sample is 4200.
     */
    public long refundAmount;
    /**
     * The completeTime and applyRefundTime samples have the same 13-digit size as serviceTime
     * elsewhere.
     */
    public long completeTime;
    public String refundTradeNo;
    public long applyRefundTime;
    /**
     * refundDate holds the same kind of schedules as scheduleList, but bucketed into DateVo
     * months.
     */
    public List<DateVo> refundDate;
    public List<ScheduleInfoVo> scheduleList;

}
