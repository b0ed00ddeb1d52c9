package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 定制公交全部线路
 *
 */
public class LineStationInfoVo implements Serializable {


    /**
     * lineLastStationName : 文华学院
     * basPrice : 400
     * startStationName : 院士谷
     * startStationId : sta_0465363ef37e47c1a1a19c6276c53a98
     * endStationName : 文华学院
     * endStationId : sta_4021a2feab2a424ba00e470cd7ed9df9
     * lineId : lin_ddc1b8fa11fb403888b6bfd94ab6af0c
     * lineFirstStationName : 院士谷
     * stationList : [{"stationName":"string","address":"string","imgUrl":"string","stationId":"字符串","lng":0,"lat":0,"isSelected":true}]
     * timePeriodType : 4
     * lineName : MST_定制公交
     * serviceTime : 1568531400000
     * scheduleNo : 1
     * standBasPrice : 700
     * personNum : 0
     */

    public String lineLastStationName;
    /**
     * basPrice and standBasPrice are boxed Long and may be null; the sample gives 400 and 700.
     */
    public Long basPrice;
    public String startStationName;
    public String startStationId;
    public String endStationName;
    public String endStationId;
    public String lineId;
    public String lineFirstStationName;
    public int timePeriodType;
    public String lineName;
    /**
     * Epoch milliseconds, as in 1568531400000.
     */
    public long serviceTime;
    /**
     * A String here, although the sample value is 1.
     */
    public String scheduleNo;
    public Long standBasPrice;
    public long personNum;
    public long lateFeeSign;
    public List<CustomStationVo> stationList;

}
