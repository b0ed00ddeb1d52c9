/*
 * Place record that LitePal stores through DataSupport: name, address, zone, linked station ids,
 * status, time-of-day and date validity windows, and coordinates in two forms.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * @Description: 地址数据实体
 */
public class PlaceInfoVo  extends DataSupport implements Serializable {

    public int placeId;
    public String name;
    public String address;
    public double lng;
    public double lat;

    public int zoneId;
    public String stationIds;
    /**
     * Held as a String, while modifyDt is a long timestamp.
     */
    public String createDt;
    public int status;
    public String zoneName;
    public long effectiveStamp;//（时分）
    public long deadlineStamp;
    public long effectiveDate; //（年月日）
    public long deadlineDate;

    public double amapLng;
    public double amapLat;
    public long modifyDt;

}
