/*
 * A bus line as seen from one station, with up and down terminus times, the next bus time and a
 * dataOrder status code. compareTo orders lines by dataOrder from high to low. Sorting therefore
 * puts 5 (normal) before 1 (in transit) before 0 (unknown).
 */
package com.zalroria.smbus.core.bussearch.entity;

import java.io.Serializable;

public class LQBusLineVo implements Serializable, Comparable<LQBusLineVo> {

    public String lineId;
    public String lineName;
    public String stationName;
    public double gcjLng;
    public double gcjLat;
    public double wgsLng;
    public double wgsLat;

    public String suStation; //             上行站首站
    public String suTime; //                上行首站发车时间
    public String euStation;   //           上行站末站
    public String euTime;  //               上行末站发车时间
    public String sdStation;  //            下行站首站
    public String sdTime; //                下行首站发车时间
    public String edStation; //                下行站末站
    public String edTime; //                下行末站发车时间
    public String nextTime;     //          下班车时间 0000

    public String nextStationName;  //      下站站点

    public int dataOrder = 0;   //         字段对应 0 unknown  1 在途  2 晚班 3 末班车已过 4 首班车未过 5正常
    public String upperOrDown; //      传入的上下行获得

    public String upperOrDownInLine;    //    公交线路所在站台的上下行情况 0上1下

    // 手机本地
    public Object stationOrder;         //   该车站在线路中的顺序
    public int stationOrderInLine;     //  公交车排序
    public boolean favorite;  //是否收藏,本地

    @Override
    public int compareTo(LQBusLineVo o) {
        // A higher dataOrder returns -1 and comes first, so codes 1, 5, 3 sort to 5, 3, 1. Equal
        // codes return 0, and no other field breaks the tie.
        if (dataOrder > o.dataOrder) {
            return -1;
        } else if (dataOrder < o.dataOrder) {
            return 1;
        }
        return 0;
    }

    public Object id;       //公交线路与站台的唯一键 公交线路id+”_”+公交站台固定编号
}
