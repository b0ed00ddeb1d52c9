/*
 * Serializable zone with a record ID separate from zoneId, a name, remarks and one coordinate
 * pair.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

/**
 * 线路区域
 */
public class MbsZoneInfoVo implements Serializable {
    public int ID;
    public int zoneId;
    public String name;
    public String remarks;
    public double lng;
    public double lat;
}
