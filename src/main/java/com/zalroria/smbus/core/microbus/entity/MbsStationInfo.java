/*
 * Station record that LitePal stores locally because it extends DataSupport; the record is also
 * Serializable.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MbsStationInfo extends DataSupport implements Serializable {

    public long stationId;
    public String stationName;
    public String address;
    public double lng;
    public double lat;
    public int status;
    public int placeId;

    public String imgUrl;
    public String stationIds; // 用于快速定位路线对应的站点range

    /**
     * Second coordinate pair in amap form, kept next to the plain lng and lat above.
     */
    public double amapLng;
    public double amapLat;
    public long modifyDt;
    public long createDt;

}
