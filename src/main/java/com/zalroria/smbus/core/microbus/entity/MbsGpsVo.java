/*
 * Serializable coordinate pair in two forms, plain lat/lng and amap lat/lng, used for bus
 * locations.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

/**
 * 位置信息：1.公交车位置，2.路线上站点位置
 */
public class MbsGpsVo implements Serializable {
    public double lat;
    public double lng;
    public double amapLat;
    public double amapLng;
}
