/*
 * Maps numeric line-type codes to named constants with display descriptions. It maps codes back to
 * constants through a lookup table that is built once when the class loads.
 */
package com.zalroria.smbus.core.microbus.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 线路类型
 */
public enum  LineTypeEnum {
    DEFAULT_LINE(1, "常用线路"),
    DYNAMIC_LINE(2, "动态线路"),
    MUNICIPAL_LINE(3, "市政通勤"),
    SYZX_LINE(6, "世遗专线"),
    CAR_POOLING_LINE(7, "拼车专线");

    /**
     * The static block below fills this table; enum constants are constructed before that block
     * runs, so values() is already complete.
     */
    private static final Map<Integer, LineTypeEnum> toEnum = new HashMap<>();

    static {
        for (LineTypeEnum lte : LineTypeEnum.values()) {
            toEnum.put(lte.getType(), lte);
        }
    }

    public int type;
    public String desc;

    LineTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null for a code that no constant carries, such as 4 or 5.
     */
    public static LineTypeEnum fromType(int type) {
        return toEnum.get(type);
    }

}
