/*
 * Business types, each with an int code and a display name. The static block fills two maps, one
 * keyed by name and one by code. fromInt reads only the code map.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum MbsBizTypeEnum {

    /**
     * 定时拼巴类型
     */
    SCHEDULE_BUS(0, "定时拼巴"),

    /**
     * 微巴、实时约巴
     */
    REAL_TIME(1, "实时约巴"),

    /**
     * 团体约巴
     */
    GROUP(2, "团体约巴"),

    /**
     * 预约
     */
    REAL_TIME_BOOK(4, "预约"),

    /**
     * 定时拼巴包通勤
     *
     */
    CUSTOM_BUS(5, "定时拼巴通勤"),
    /**
     * 拼车专线
     *
     */
    CUSTOM_BUS_CAR_POOLING(6, "拼车专线");
    private int type;
    private String name;
    private static final Map<String, MbsBizTypeEnum> toEnum = new HashMap<>();
    /**
     * Codes are 0, 1, 2, 4, 5 and 6; there is no 3.
     */
    private static final Map<Integer, MbsBizTypeEnum> typeToEnum = new HashMap<>();

    static {
        for (MbsBizTypeEnum mbte : values()) {
            toEnum.put(mbte.name, mbte);
        }

        for (MbsBizTypeEnum mbte : values()) {
            typeToEnum.put(mbte.type, mbte);
        }
    }

    MbsBizTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int type() {
        return type;
    }

    public String bizName() {
        return name;
    }


    /**
     * Never returns null: for example, fromInt(3) or fromInt(-1) gives REAL_TIME, so an
     * unrecognised code cannot be told apart from a real 1.
     */
    public static MbsBizTypeEnum fromInt(int i) {

        MbsBizTypeEnum mbte = typeToEnum.get(i);
        if (mbte != null) {
            return mbte;
        }

        return REAL_TIME;
    }

}
