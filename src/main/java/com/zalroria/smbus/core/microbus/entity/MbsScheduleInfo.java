/*
 * Serializable bookable trip: service id, number, type and time, the car, start and end names,
 * stop list, seats left, line id and station id sequence.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约班次列表
 */
public class MbsScheduleInfo implements Serializable {
    public long serviceID;
    public String serviceNo;
    /**
     * Held as a String here, while the fee and order objects keep serviceType as an int.
     */
    public String serviceType;
    public long serviceTime;
    public String carNo;
    public String startName;
    public String endName;
    public List<MbsStationInfo> stationList;

    public int remainingNum;
    // 路线ID
    public int lineId;
    // 路线信息(可匹配时用)
    public String stationIdSeq;

    /**
     * Omits carNo and lineId. It prints serviceTime between quotes although serviceTime is a
     * number, and it prints stationList through the list's own toString.
     */
    @Override
    public String toString() {
        return "MbsScheduleInfo{" +
                "serviceID=" + serviceID +
                ", serviceNo='" + serviceNo + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", startName='" + startName + '\'' +
                ", endName='" + endName + '\'' +
                ", stationList=" + stationList +
                ", remainingNum=" + remainingNum +
                ", stationIdSeq='" + stationIdSeq + '\'' +
                '}';
    }
}
