/*
 * Holds a serializable unpaid-order record. It is a page entry of queryEntrustFailRecord and a
 * list element of queryEntrustPayBackResult.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;
import java.util.List;

public class WaitingPaymentVo implements Serializable{
    public String referenceId;//第三方流水号id
    public long amount;//总金额
    public int payState;//支付状态
    public int orderState;//订单状态
    public String orderNo;//订单号
    public int paymentType;//订单类型
    public int payFlag;//支付类型
    /**
     * virtualCardCode and presentAmount are typed Object, so callers must check and cast them
     * before use.
     */
    public Object virtualCardCode;
    /**
     * refundingAmount, refundedAmount, amountPreference, couponSaving and ticketPrice are int,
     * while amount and amountPayable are long, so mixed arithmetic widens to long.
     */
    public int refundingAmount;//退款中金额
    public List<Integer> availablePayChannel;//可用渠道列表
    public int refundedAmount;//已退款金额
    public int state;//状态
    public long enterTime;//入网时间
    public String remarks;
    public String orderId;
    public String customerId;
    public int orderType;
    /**
     * orderSubtype and orderSubType are separate fields that differ only in letter case; keep them
     * apart when mapping.
     */
    public int orderSubtype;
    public int amountPreference;//优惠了多少金额
    public boolean advanceFlag;
    public int orderSubType;
    public long payTime;
    public Object presentAmount;
    public int couponSaving;
    public long amountPayable;
    public int paySubChannel;
    public String ticketId;
    public String recordId;
    public String id;
    public int ticketType;
    public int ticketPrice;
    public String lineCode;
    public String stationName;
}
