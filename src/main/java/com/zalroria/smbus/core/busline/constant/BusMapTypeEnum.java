/*
 * Resolves the map display mode codes 0, 1 and 2 to constants through a map built once when the
 * enum initializes.
 */
package com.zalroria.smbus.core.busline.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusMapTypeEnum{
    /** 地图显示附近站点 */
    NEAR_STATION(0,"地图显示附近站点"),
    /** 地图显示线路详情 */
    LINE_DETAIL(1,"地图显示线路详情"),
    /** 地图显示站点 */
    STATION_DETAIL(2,"地图显示站点"),
    ;
    private static final Map<Integer,BusMapTypeEnum> toEnum = new HashMap<>();
    static {
        BusMapTypeEnum[] bmtes = BusMapTypeEnum.values();
        for (BusMapTypeEnum bmte : bmtes) {
            toEnum.put(bmte.type,bmte);
        }
    }

    int type;
    String desc;

    public int type() {
        return this.type;
    }
    public String desc() {
        return this.desc;
    }
    BusMapTypeEnum(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

    /**
     * Unlike the direction and bus type lookups, an unknown code such as 3 returns null instead of
     * a default constant.
     */
    public static BusMapTypeEnum fromType(int type) {
        return toEnum.get(type);
    }
}
