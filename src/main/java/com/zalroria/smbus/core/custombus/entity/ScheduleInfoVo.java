package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 定制公交
 * 各时间段详情
 *
 */
public class ScheduleInfoVo implements Serializable {

    /**
     * timePeriodType : 4
     * lineId : lin_ddc1b8fa11fb403888b6bfd94ab6af0c
     * endStationName : 文华学院
     * scheduleNo : 3
     * title : 2019-09-20 12:40
     * startStationName : 院士谷
     * carNo : string
     * remainingSeat : 5
     * stationList : [{"stationName":"string","address":"string","imgUrl":"string","stationId":"字符串","lng":0,"lat":0,"isSelected":true}]
     * startStationId : sta_0465363ef37e47c1a1a19c6276c53a98
     * ticketState : 1
     * scheduleId : sche_20190920;
     * orderNo : string
     * serviceTime : 1568603400000
     * remainingTicketNum : 5
     * lineFirstStationName : 院士谷
     * itemId : string
     * plateNo : string
     * orderItemStatus : 1
     * lineName : MST_定制公交
     * endStationId : sta_4021a2feab2a424ba00e470cd7ed9df9
     * lineLastStationName : 文华学院
     */

    public int timePeriodType;
    /**
     * Long money fields that are absent from the sample shape above.
     */
    public long itemAmount;
    public long itemAmountPayable;
    public String lineId;
    public String endStationName;
    public String scheduleNo;
    public String title;
    public String startStationName;
    public String carNo;
    /**
     * remainingSeat and remainingTicketNum are separate counts; both are 5 in the sample.
     */
    public int remainingSeat;
    public String startStationId;
    public String itemId;
    public int ticketState;
    public String scheduleId;
    public String orderNo;
    /**
     * Epoch milliseconds, as in 1568603400000.
     */
    public long serviceTime;
    public int remainingTicketNum;
    public String lineFirstStationName;
    public String plateNo;
    public String lineName;
    public String endStationId;
    public String lineLastStationName;
    public String seatNo;
    public int orderItemStatus;
    public List<CustomStationVo> stationList;

    /**
     * Selection state on the device, starting false; it is not part of the sample response.
     */
    public boolean isSelected = false;

}
