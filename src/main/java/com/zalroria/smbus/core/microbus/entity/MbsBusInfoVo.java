/*
 * Serializable bus identity (id, number, sequence) with an optional location; orders keep a list
 * of these as bus positions.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

/**
 * 微巴公交车信息
 */
public class MbsBusInfoVo implements Serializable {
    public int id;
    public String busNo;
    public String busSeq;
    /**
     * 公交车位置，可空，不空时，取 busLocation.{lat/lng/amapLat/amapLng}
     */
    public MbsGpsVo busLocation;
}
