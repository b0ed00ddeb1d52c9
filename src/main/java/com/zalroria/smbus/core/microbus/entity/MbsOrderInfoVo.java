/*
 * Serializable microbus order with its status, line and stops, bus and path positions, tickets,
 * prices and coupons, late fees, refund details, arrival and trip times, and the stations before
 * and after the start. Timestamps are longs. Money amounts are ints, except lateFeeAmount, which
 * is a long.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 微巴订单
 */
public class MbsOrderInfoVo implements Serializable {
    public String orderId;
    public int status;//订单状态 Wait_Pay 0,Booked 1;Processing 2;OverDue 3;Cancel 4;UnVisited 5;Completed 6;UnKnown 7
    public int serviceId;

    public int serviceType;
    public String remarks;
    public long createDt;
    public long cancelableTime;//最晚取消订单时间

    public String lineName;
    public String lineLastStationName;
    public String lineFirstStationName;
    public int lineId;

    public int startPlaceId;
    public String startPlaceName;
    public int endPlaceId;
    public String endPlaceName;
    public long startStationId;
    public String startStationName;
    public long endStationId;
    public String endStationName;

    public String busNo;
    public int busId;
    /**
     * Any element may carry a null busLocation, so read its coordinates only after checking it.
     */
    public List<MbsBusInfoVo> busPosition;
    public List<MBSPathPositionVo> pathPosition;

    public int personNum;
    public int refundedNum;
    public String seatNoes; // 座位号，“，”分隔
    /**
     * Holds one MbsTicketVo per ticket, each with its own seat, state, QR code and times.
     */
    public List<MbsTicketVo> ticketList;

    // 订单详情需要字段
    public int amountPayable; // 实付
    public int amountPreference; // 已优惠
    public int amount; // 原价/标准价
    public int couponNum;
    public int couponSaving;
    public String couponName;
    // 赠送优惠券信息
    public String  presentCouponName;
    public int presentCouponNum;
    public int presentAmount;

    public int standTicketPrice;
    public int standyTicketNum;
    public int ticketPrice;
    public int ticketNum;
    //逾期费用
    public int lateFeeNum;//逾期人数阈值
    public int lateFeeSign; // 是否是逾期线路，1-是，0-否
    public String serviceNo;//服务编号
    public long lateFeeAmount;


    // 退款需要字段
    public int refundAmount;
    public int paymentType;

    // 统计需要字段
    public String serviceDate;
    public long startDatetime;
    public long pendingTime; // 全款支付时间
    public long applyTime; // 申请退款时间

    // refundState: 退款状态, 0-无需退款, 1-等待退款, 2-退款成功, 3-退款失败
    public int refundState;

    // 退款流水号
    public String refundTradeNo;
    // 到站及行程时间
    public long startArrivalTime;
    public long endArrivalTime;
    public long completeTime;
    public long planStartTime;
    // 区划（拼车）ID
    public int zoneId;
    // 呼叫类型
    public int callType = 1;
    /**
     * Each AppStationPassVo entry records a station id, its coordinates, and whether the bus
     * passes or stops there.
     */
    public List<AppStationPassVo> stationBeforeStart;
    public List<AppStationPassVo> stationAfterStart;
    public String busDesc;
}
