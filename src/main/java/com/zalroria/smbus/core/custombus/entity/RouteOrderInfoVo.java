/*
 * Summary of one custom bus order for list and detail screens. It covers payment data, lifecycle
 * timestamps, line and station identity, amounts, and the booked and refunded schedules. The
 * schedules are kept both per month (DateVo) and flat (ScheduleInfoVo). Every primitive field
 * reads 0 when a response omits it, so 0 cannot be told apart from absent.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description :订单详情汇总
 */
public class RouteOrderInfoVo implements Serializable {

    /**
     * 订单结果集字段
     * paymentType : 0      支付方式
     * tradeTime : 1564975375 支付时间
     * payTradeNo : string   支付流水
     * remarks : string      退款说明
     */
    public String remarks;
    /**
     * paymentType, tradeTime and payTradeNo are the payment result fields named in the comment
     * above.
     */
    public int paymentType;
    public long tradeTime;
    public String payTradeNo;

    public long cancelTime;//取消时间
    public long endOrderTime;//排车时间
    /**
     * payTime and tradeTime are both documented as payment time, but they are separate fields and
     * nothing here keeps them equal.
     */
    public long payTime;//支付时间

    /**
     * Counts are longs here, while RefundInfoVo keeps its scheduleNum as an int.
     */
    public long scheduleNum;

    public long refundedScheduleNum;

    /**
     * Doubles that default to 0.0 when absent, which is also a valid coordinate.
     */
    public double startLat;
    public double startLng;
    //定制公交机制
    /**
     * startOrderTime
     * setBookResultTime
     * startStationName : 字符串
     * personNum : 2
     * cancelTime : 0
     * endStationId : 字符串
     * lineName : 字符串
     * payState : 1
     * lineFirstStationName : 字符串
     * orderItemList : [{"scheduleNo":"string","endStationName":"string","carNo":"string","title":"string","startStationName":"string","timePeriodType":0,"orderItemNo":0,"endStationId":"string","startStationId":"string","lineId":"string","orderItemStatus":0,"orderNo":"string","remainingSeat":0,"serviceTime":8107,"remainingTicketNum":0,"lineName":"string"}]
     * endStationName : 字符串
     * refundDate : [{"yearMonth":"string","summaryList":[{"timePeriodType":0,"title":"string","scheduleId":"string","isSelected":true,"orderItemNo":0,"status":0}],"isSelectedAll":true}]
     * couponSaving : 0
     * lineId : 字符串
     * scheduleNo : 字符串
     * amountPreference : 0
     * timePeriodType : 3
     * orderState : 1
     * orderDate : [{"yearMonth":"string","summaryList":[{"timePeriodType":0,"title":"string","scheduleId":"string","isSelected":true,"orderItemNo":0,"status":0}],"isSelectedAll":true}]
     * amountPayable : 0
     * refundItemList : [{"scheduleNo":"string","endStationName":"string","title":"string","startStationName":"string","timePeriodType":0,"orderItemNo":0,"endStationId":"string","startStationId":"string","lineId":"string","orderItemStatus":0,"orderNo":"string","serviceTime":4182,"lineName":"string"}]
     * amount : 0
     * scheduleNum : 0
     * orderNo : 字符串
     * refundAmount : 0
     * lineLastStationName : 字符串
     */

    public long startOrderTime;
    public long setBookResultTime;
    public String startStationName;
    /**
     * Number of passengers; the sample is 2.
     */
    public int personNum;
    public String endStationId;
    public String lineName;
    public int payState;
    public String lineFirstStationName;
    public String endStationName;
    /**
     * couponSaving, amountPreference, amountPayable, amount and refundAmount are all whole-number
     * longs, and each defaults to 0.
     */
    public long couponSaving;
    public String lineId;
    public String scheduleNo;
    public long amountPreference;
    /**
     * CBTimePeriodTypeEnum.fromStatus resolves codes 1 to 4. The sample's 3 gives NOON, and any
     * other value gives null.
     */
    public int timePeriodType;
    /**
     * CustomBusOrderStateEnum.fromStatus would resolve the sample value 1 to WAITING, but would
     * give null for 2.
     */
    public int orderState;
    public long amountPayable;
    public long amount;
    public String orderNo;
    public long refundAmount;
    public String lineLastStationName;
    public String startStationId;
    public String plateNo;
    public long serviceTime;
    /**
     * The two DateVo lists group schedules by month, and the two lists below hold the same kind of
     * items ungrouped.
     */
    public List<DateVo> refundDate;
    public List<DateVo> orderDdate;
    public List<ScheduleInfoVo> orderItemList;
    public List<ScheduleInfoVo> refundItemList;
    /**
     * refundState : 0
     */
    public int refundState;

}
