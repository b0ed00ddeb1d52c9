package com.zalroria.smbus.core.custombus.entity;

/**
 * 定制公交 时刻表数据（每个时刻的数据）
 *
 */
public class ScheduleTable {

    /**
     * scheduleId : sche_20190920
     * lineId : lin_ddc1b8fa11fb403888b6bfd94ab6af0c
     * timePeriodType : 4
     * serviceTime : 1568603400000
     * carNo : string
     * plateNo : string
     * remainingSeat : 5
     * remainingTicketNum : 5
     * scheduleNo : 3
     */

    public String scheduleId;
    public String lineId;
    /**
     * A String here, unlike the int in ScheduleInfoVo; convert it before comparing with enum
     * codes.
     */
    public String timePeriodType;
    public long serviceTime;
    public String carNo;
    public String plateNo;
    public int remainingSeat;
    public int remainingTicketNum;
    public String scheduleNo;

}
