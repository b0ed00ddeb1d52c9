/*
 * Serializable station entry on a line, with distance, coordinates, display flags and a natural
 * order by stationOrder.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;

public class BusStationVo implements Serializable, Comparable<BusStationVo> {
    public String lineId;

    public String id;

    public String lineName;

    public double distance;

    public double lat;

    public double lng;

    public double gcjLat;

    public double wgsLat;

    public double gcjLng;

    public double wgsLng;

    public String upperOrDown;

    public String stationName;

    public String stationOrder;

    /**
     * 是否收藏
     */
    public boolean favorite;

    /**
     * 是否为离自己最近的站点
     */
    public boolean isMinDistance;

    public boolean busHere;

    public int amount = 1;

    /**
     * Orders by stationOrder as strings, descending: "9" sorts before "10" and "3" before "2";
     * both stationOrder values must be non-null.
     */
    @Override
    public int compareTo(BusStationVo o) {
        return o.stationOrder.compareTo(stationOrder);
    }

    /**
     * 0:无班车运营显示已发车 1：正常   2:已发车 用于和已收藏同级别的站点
     */
    public int viewType;

    public boolean isBrt = false;
}
