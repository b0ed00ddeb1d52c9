/*
 * Serializable record of one bus line: per-direction and ring station counts and run times kept as
 * text, terminal stations, service times, three separate favorite flags and an optional station
 * list.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;
import java.util.List;

public class BusLineVo implements Serializable {
    public String lineId;

    public String lineName;

    /** 上行站点数量 */
    public String suStation;

    /** 上行单程运行时间 */
    public String suTime;

    /** 下行站点数量 */
    public String sdStation;

    /** 下行单程运行时间 */
    public String sdTime;

    /** 环形线路：外环站点数量 */
    public String euStation;

    /** 环形线路：外环单程运行时间 */
    public String euTime;

    /** 环形线路：内环站点数量 */
    public String edStation;

    /** 环形线路：内环单程运行时间 */
    public String edTime;

    /** 公交线路类型 */
    public int type;

    /** 线路编号 */
    public String lineCode;

    public String comments;

    public String upperOrDown;

    /** 根据是否有上行下行内外环标识上行下行 */
    public boolean upperFavorite;

    public String beginStationCode;
    public String endStationCode;

    public String beginStationName;
    public String endStationName;

    public String interval;
    public String firstBusTime;
    public String endBusTime;

    /**
     * 下行收藏与否
     */
    public boolean downFavorite;

    /**
     * Coordinates are strings here, while BusStationVo and FavoriteVo keep theirs as doubles, so
     * values need converting when moved between them.
     */
    public String gcjLat;
    public String gcjLng;

    /**
     * May be null, since nothing here fills it, so a line can be carried with or without its
     * stations.
     */
    public List<BusStationVo> stationList;

    /**
     * 是否收藏
     */
    public boolean favorite;
    public String id;

    public String nextStationName;

    public String cityName;
    public String stationName;
    public String routeName;

    /**
     * Held as text apart from the boolean favorite flags, which default to false when unset.
     */
    public String favoriteId;
}
