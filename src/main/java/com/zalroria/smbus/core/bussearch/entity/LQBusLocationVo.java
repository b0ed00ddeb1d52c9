/*
 * Live position and status of one bus on a line: plate, coordinates, station progress and
 * remaining time and distance text. compareTo sorts buses by how many stations they still have to
 * go. toString prints a short summary.
 */
package com.zalroria.smbus.core.bussearch.entity;

import java.io.Serializable;

public class LQBusLocationVo implements Serializable, Comparable<LQBusLocationVo>  {
    /**
     * Codes stored in inOrOut: "0" means the bus is at a station and "1" means it has left.
     */
    public static final String ON_STATION = "0";
    public static final String OUT_STATION = "1";

    public String plateNo;
    public double lat;
    public double lng;
    public double speed;
    public double angle;
    public String direction;
    public String lqBusLineName;    //	线路名称
    public String endStationName;   //	末站站名 	String
    public int stationNumToGo;
    public int stationOrder;
    public double distance2Next;
    public String devId;
    public String dataTime;
    public String souguLineId;      //	搜谷系统线路ID	Long
    public int motionLessTime;
    public String inOrOut;      //true表示在站,false表示离站 0在站 1离站	String
    public String lqBusLineId;
    public String nextStationName;
    public String nextTime;
    public String remainingDistance;
    public String remainingTime;

    //运营安排描述	String
    public String scheduleDescText;

    //运营安排描述图标	String
    public String scheduleDescImgUrl;

    @Override
    public int compareTo(LQBusLocationVo o) {
        // Fewer stations to go sorts first, for example 2 before 5. On a tie, inOrOut is compared
        // in reverse, so "1" (left the station) comes before "0" (at the station). A null inOrOut
        // on either side throws NullPointerException.
        if (stationNumToGo == o.stationNumToGo) {
            //距离相同，离站优先于在站
            return o.inOrOut.compareTo(inOrOut);
        } else {
            return stationNumToGo - o.stationNumToGo;
        }
    }

    @Override
    public String toString() {
        // Prints the plate, direction, station order, in/out code and line name; coordinates and
        // times are left out.
        StringBuilder builder = new StringBuilder("LQBusLocationVo{");
        builder.append("plateNo='").append(plateNo).append('\'');
        builder.append(", direction='").append(direction).append('\'');
        builder.append(", stationOrder=").append(stationOrder);
        builder.append(", inOrOut='").append(inOrOut).append('\'');
        builder.append(", lqBusLineName='").append(lqBusLineName).append('\'');
        builder.append('}');
        return builder.toString();
    }

}
