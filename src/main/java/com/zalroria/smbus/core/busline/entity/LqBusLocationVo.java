/*
 * Serializable live position of one vehicle, with coordinates as doubles, progress along its route
 * and schedule text; instances sort by distance from the first station, then by in or out state.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;

public class LqBusLocationVo implements Serializable, Comparable<LqBusLocationVo>{
    public String devId;

    public String plateNo;  //车牌号

    public String lqBusLineName;  //酷巴士路线名称

    public String dataTime;

    public String souguLineId;

    public double lat;

    public double lng;

    public String speed;

    public String direction; // 方向角

    public String angle;

    public String distance2Next;

    public int stationOrder;

    public String gps;

    public String inOrOut;  //0 出 1 入

    public int flexible;   //1高 0低 若低，弹幕不显示

    //车上乘客数
    public int amount;

    public int stationNumToGo;

    public String endStationName;

    public String nextStationName;

    //距离第一个站点距离
    public int distanceStation = 0;

    public String remainingTime;  //预计到第一站时间

    public String remainingDistance;

    public String sn;

    public String routeId;

    public double lastLat;

    public double lastLng;

    public int motionLessTime;  //静止的时间

    public String lqBusLineId;

    public String scheduleDescImgUrl;   //发车时刻描述

    /**
     * 这辆车无发车时间时展示去向（第一辆车展示发车时间和去向可能没有考虑时间到）
     * 这辆车无发车时间且现在非服务时间时，展示此车无发车时间，下次发车时间
     * */
    public String scheduleDescText; //发车时刻描述

    /**
     * Ascending by distanceStation; on a tie inOrOut is compared in reverse, so with both at 500,
     * "1" (in) sorts before "0" (out), and inOrOut must be non-null when distances tie.
     */
    @Override
    public int compareTo(LqBusLocationVo o) {
        if(distanceStation == o.distanceStation){
            return o.inOrOut.compareTo(inOrOut);
        }
        return distanceStation - o.distanceStation;
    }
}
