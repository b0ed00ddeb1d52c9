/*
 * Bundles the lines, stations, zones and places from one line and station sync into a single
 * serializable object.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 线路站点同步包装
 */
public class MbsLineStationWrapperVo implements Serializable {
    public List<MbsLineInfo> lineList;
    public List<MbsStationInfo> stationList;
    public List<MbsZoneInfoVo> zoneList;
    public List<PlaceInfoVo> placeList;
    /**
     * The constructor does not set this field, so it stays null until it is assigned separately.
     */
    public CurrentActivityVo currentActivity;

    /**
     * Stores the given list references as they are, so later changes to those lists show through
     * this wrapper.
     */
    public MbsLineStationWrapperVo(List<MbsLineInfo> lineList, List<MbsStationInfo> stationList,
                                   List<MbsZoneInfoVo> zoneList, List<PlaceInfoVo> placeList) {
        this.lineList = lineList;
        this.stationList = stationList;
        this.zoneList = zoneList;
        this.placeList = placeList;
    }
}
