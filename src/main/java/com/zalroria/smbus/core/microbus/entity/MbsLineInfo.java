/*
 * Serializable description of one bus line: its number and name, station and place id sequences
 * held as strings, start and end stations and places, prices, operating status, line type and time
 * window. toString prints only the id, number and name, so the other fields never show in logs
 * built from it.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

/**
 * 微巴线路信息
 */
public class MbsLineInfo implements Serializable {

    public int lineId;
    public String lineNo;
    public String name;
    public String remarks;
    public String stationIdSeq;
    public String placeIdSeq;
    public String startStationName;
    public long startStationId;
    public String endStationName;
    public long endStationId;

    public int basPrice;//原价
    public int teamBasPrice;//团队票原价

    public int status;//运营状态 1:正常,2:不可见,3:预览,4:停运
    /**
     * LineTypeEnum.fromType turns this code into a constant and returns null for any code that the
     * enum lacks.
     */
    public int lineType;   //1-常用线路，2-动态线路
    public int startPlaceId;
    public String startPlaceName;
    public int endPlaceId;
    public String endPlaceName;

    public int lateFeeNum;//逾期人数阈值
    public int lateFeeSign; // 是否是逾期线路，1-是，0-否
    public int standBasPrice; // 指导价
    public String startTime;//"07:30", 发班时间
    public String endTime;//"07:30", 末班车时间

    public long effectiveStamp;//（时分）
    public long deadlineStamp;
    public int startStamp;
    public int endStamp;

    @Override
    public String toString() {
        return "MbsLineInfo{" +
                "lineId=" + lineId +
                ", lineNo='" + lineNo + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
