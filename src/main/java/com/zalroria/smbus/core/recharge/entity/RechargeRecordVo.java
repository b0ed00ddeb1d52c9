/*
 * Holds one serializable entry of the paged listRechargeRecords history, with both a cash and a
 * noncash amount.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;

public class RechargeRecordVo implements Serializable {
    public long headerId;
    public long amount; //充值金额
    public long noncashAmount;
    public long transTime;  //交易时间
    public int depositPayChannel;
    public String accountTransNo;
    public String orderNo;
    public String ID;
}
