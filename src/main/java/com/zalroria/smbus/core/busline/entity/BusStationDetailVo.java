/*
 * Serializable detail of one station: its name, direction, WGS and GCJ coordinates as doubles, a
 * favorite flag, and the lines serving it as BusLineVo entries.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;
import java.util.List;

public class BusStationDetailVo implements Serializable {
    public String lineId;

    public String id;

    public String lineName;

    public double gcjLat;

    public double wgsLat;

    public double gcjLng;

    public double wgsLng;

    public String upperOrDown;

    public String stationName;

    public List<BusLineVo> lineList;

    /**
     * 是否收藏
     */
    public boolean favorite;
}
