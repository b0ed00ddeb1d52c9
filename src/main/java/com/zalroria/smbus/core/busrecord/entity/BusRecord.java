/*
 * One ride fee record as decoded from the trade endpoints. The same class serves as a list item
 * and as the detail payload. Fields are public with no logic or validation. Amounts and balances
 * are longs, while ticketPrice is an int. Only the field comments describe the meaning of amount,
 * amountPayable and amountPreference; the class neither checks nor computes how they relate.
 */
package com.zalroria.smbus.core.busrecord.entity;

import java.io.Serializable;
import java.util.List;

public class BusRecord implements Serializable {

    public String orderNo;

    /**
     * 当前余额
     */
    public long currentBalance;
    /**
     * 优惠后应付金额
     */
    public long amountPayable;

    /** * 实际花费 **/
    public long actualCost;

    public long addNum;
    /** * 线路名称 */
    public String lineName;
    /** * 远程无卡 **/
    public String virtualCardCode;
    /** * 上车站 */
    public String entryStationName;
    /** * 下车站 */
    public String exitStationName;
    /**
     * 应付金额--- 优惠前的金额
     */
    public long amount;
    /**
     * 是否提前上车的
     */
    public boolean advanceFlag;

    public String id;
    public long headerId;
    public String stationName;
    /**
     * enterTime, exitTime, payTime and the later refundTime are plain longs. This class fixes no
     * unit or epoch for them.
     */
    public long enterTime;
    public long exitTime;
    public long payTime;
    /**
     * 车辆信息
     */
    public String carInfo;
    public String lineCode;
    public long refundTime;
    /**
     * 支付方式
     * 10 账户支付、20 金额补缴
     */
    public int paymentType;
    /**
     * Channel codes as integers; their mapping is not defined in this class.
     */
    public List<Integer> availablePayChannel;
    public String paymentTypeDesc;
    /**
     * orderState, state and payState are three separate int codes, and none of them has a mapping
     * defined here.
     */
    public int orderState;
    public String payTradeNo;
    public int state;
    public int payState;

    /**
     * 是否失败
     */
    public boolean hasFail;

    /**
     * 优惠票卡id或乘车码uuid
     */
    public String ticketId;
    /**
     * 优惠券名称
     */
    public String ticketName;
    /**
     * 优惠券类型：2折扣，3固定金额
     */
    public int ticketType;
    /**
     * 优惠金额(包含第三方优惠)
     */
    public long amountPreference;

    /**
     * 第三方优惠金额
     */
    public long thirdDiscountAmount;
    /**
     * 订单id
     */
    public String recordId;

    /**
     * 可以最大补缴次数
     */
    public int maxUseTimeOffline;

    public String mktName;

    /**
     * 退款编号
     */
    public String refundId;
    /**
     * 退款金额
     */
    public long refundAmount;

    /**
     * 申请退款备注
     */
    public String remarks;

    /**
     * 支付单价
     */
    public int ticketPrice;

    /**
     * 当前可用余额
     */
    public long currentAvailBalance;

    /**
     * Separate from paymentType; only paymentType carries a documented code mapping in this class.
     */
    public int payType;

    /**
     * 交易流水
     */
    public String tradeSerialNum;
}
