/*
 * Serializable, deprecated holder of one vehicle's live state, with position, speed and distances
 * kept as text and a natural order by distance from the first station.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;

@Deprecated
public class BusCurrentInfoVo implements Serializable, Comparable<BusCurrentInfoVo> {
    public String devId;
    public String dataTime;
    public String lat;
    public String lng;
    public String speed;
    public String direction; // 方向角
    public String angle;
    public String distance2Next;
    public String stationOrder;
    public String remainingDistance;
    public String gps;
    public int amount;  //载客
    //距离第一个站点距离
    public int distanceStation = 0;

    /**
     *
     * 剩余时间
     */
    public String remainingTime;

    public String sn;
    public String routeId;
    public String lastLat;
    public String lastLng;

    public String inOrOut;  //0 出 1 入

    public int motionLessTime;  //静止的时间

    public String nextTime; //预计到达下站的时间

    public String scheduleDescImgUrl;   //发车时刻描述

    public String scheduleDescText; //发车时刻描述

    /**
     * Sorts ascending by distanceStation: a bus at 120 compared with one at 300 gives -180, so it
     * comes first, and equal distances give 0.
     */
    @Override
    public int compareTo(BusCurrentInfoVo vo) {
        return distanceStation - vo.distanceStation;
    }
}
