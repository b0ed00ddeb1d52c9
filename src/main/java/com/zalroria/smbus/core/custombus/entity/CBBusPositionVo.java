/*
 * Serializable holder for a real-time bus position reply. It has a nested location block with lng,
 * lat, time and angle, plus the bus number, a distance, a second coordinate pair and an integer
 * order status.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;

/**
 * 定制公交实时位置
 *
 */
public class CBBusPositionVo implements Serializable {

    /**
     * busLocation : {"lng":104.18063,"lat":30.70006,"time":50538,"angle":274}
     * busNo : string
     * distance : 0
     * sLng : 103.82587
     * sLat : 30.7979
     * orderStatus : 1
     */

    public BusLocationBean busLocation;
    public String busNo;
    public double distance;
    public double sLng;
    public double sLat;
    /**
     * Primitive fields default to 0 when a reply omits them, so a missing status and a status of 0
     * look the same.
     */
    public int orderStatus;

    /**
     * Static, so instances exist without an enclosing CBBusPositionVo.
     */
    public static class BusLocationBean {
        /**
         * lng : 104.18063
         * lat : 30.70006
         * time : 50538
         * angle : 274
         */

        public double lng;
        public double lat;
        public long time;
        public double angle;
    }
}
