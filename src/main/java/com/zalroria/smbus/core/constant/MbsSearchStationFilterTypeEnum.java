/*
 * Station search filter modes, each carrying only a descriptive label and no numeric code.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum MbsSearchStationFilterTypeEnum {

    /**
     * 过滤起点站
     */
    FILTER_START("过滤起点站"),

    /**
     * 过滤终点站
     */
    FILTER_END("过滤终点站"),

    /**
     * 只过滤线路ID
     */
    FILTER_LINE_ID("只过滤线路ID"),

    /**
     * 不过滤任何
     */
    NON("不过滤"),

    /**
     * 既有起点、终点也有确定线路
     */
    ALL("既有起点、终点也有确定线路");


    /**
     * Holds the label passed to the constructor; it is private and separate from the enum's
     * built-in name().
     */
    private String name;
    private static final Map<String, MbsSearchStationFilterTypeEnum> toEnum = new HashMap<>();

    static {
        for (MbsSearchStationFilterTypeEnum mssfte : values()) {
            toEnum.put(mssfte.name, mssfte);
        }
    }

    MbsSearchStationFilterTypeEnum(String name) {
        this.name = name;
    }

}
