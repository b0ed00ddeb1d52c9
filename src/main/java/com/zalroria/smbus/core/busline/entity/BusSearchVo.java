/*
 * Serializable search result: fields above the divider comment describe a line, those below a
 * station, and all coordinates are strings.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;

public class BusSearchVo implements Serializable {
    public String lineId;
    public String gcjLng;
    public String gcjLat;

    /**
     * 非环形站点上行下行
     */
    public String upperOrDown;

    /**
     * 上行站点数量
     */
    public String suStation;

    /**
     * 下行站点数量
     */
    public String sdStation;

    /**
     * 环形线路：外环站点数量
     */
    public String euStation;

    /**
     * 环形线路：内环站点数量
     */
    public String edStation;

    /**
     * 公交类型
     */
    public int type;

//    ================================ 以上线路 以下站点 ============================================
    public String stationName;

    public String routeName;

    /**
     * WGS pair kept alongside the GCJ pair above, so both coordinate systems travel together.
     */
    public String wgsLat;
    public String wgsLng;
}
