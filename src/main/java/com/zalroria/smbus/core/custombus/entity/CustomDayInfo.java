/*
 * Holds one booked ride on a given day, as a Serializable value. It carries the order number,
 * line, boarding and alighting stations, departure time, vehicle plate, seat and ride status.
 * Fields are only read here; no setter or constructor in this class assigns them.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;

/**
 * 行程日历：某一天的定制公交乘车订单（orderListByDay 返回）
 */
public class CustomDayInfo implements Serializable {

    private String orderNo;           //订单号
    private String lineName;          //线路名称
    private String startStationName;  //上车站
    private String endStationName;    //下车站
    /**
     * The value is in milliseconds since the epoch, so it can be passed straight to Date or
     * Calendar without scaling.
     */
    private long serviceTime;         //发车时间（毫秒）
    private String plateNo;           //车牌号
    private String seatNo;            //座位号
    private int orderItemStatus;      //乘车状态，见 CBOrderStatusEnum

    public String getOrderNo() {
        return orderNo;
    }

    public String getLineName() {
        return lineName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public int getOrderItemStatus() {
        return orderItemStatus;
    }
}
