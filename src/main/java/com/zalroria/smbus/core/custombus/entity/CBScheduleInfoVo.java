/*
 * Holds one order item's schedule details together with the route drawn for it. The route is kept
 * both as the raw polyLine string and as a LatLng list.
 */
package com.zalroria.smbus.core.custombus.entity;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * 定制公交
 * 订单时间段详情
 *
 */
public class CBScheduleInfoVo implements Serializable {


    /**
     * mbsOrdOrderItemVo : {"scheduleId":"string","endStationName":"string","carNo":"string","title":"string","stationList":[{"lng":0,"name":"string","orderIndex":0,"lat":0}],"startStationName":"string","timePeriodType":-3,"endStationId":"string","startStationId":"string","lineId":"string","orderItemStatus":-4,"itemId":"string","orderNo":"string","serviceTime":2710,"lineName":"string","plateNo":"string"}
     * polyLine : 115.934667,28.743875;115.934748,28.74291;115.934845,28.741656;115.93487,28.741528;115.935093,28.741204;115.935772,28.740011;115.936039,28.739547;115.936916,28.738129;115.937391,28.737377;115.937516,28.737131;115.937511,28.73713;115.937504,28.72955;115.93748,28.72938;115.937457,28.729381;115.937417,28.718971;115.937394,28.718891;115.937383,28.718796;115.937339,28.715155;115.93733,28.71508;115.937308,28.710957;115.937318,28.710611;115.937779,28.708849;115.937848,28.708648;115.938965,28.706274;115.93987,28.704491;115.941039,28.702621;115.942911,28.70019;115.943507,28.699481;115.94564,28.696936;115.948178,28.693788;115.94869,28.693154
     */

    public ScheduleInfoVo mbsOrdOrderItemVo;
    /**
     * Per the sample, this is longitude,latitude pairs joined by semicolons.
     */
    public String polyLine;
    /**
     * AMap's LatLng takes latitude first, so the pair "115.934667,28.743875" becomes
     * LatLng(28.743875, 115.934667). Nothing in this class fills this list from polyLine; whoever
     * sets one must keep the other consistent.
     */
    public List<LatLng> polylineList;

}
