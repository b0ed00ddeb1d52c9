/*
 * Serializable point on a bus path: its station, plain and amap coordinates, heading angle and a
 * time value; orders hold lists of these.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

public class MBSPathPositionVo implements Serializable {
    public int stationId;
    public String stationName;
    public String imgUrl;
    public double lat;
    public double lng;
    public double amapLat;
    public double amapLng;
    public double angle;
    public long time;
}
