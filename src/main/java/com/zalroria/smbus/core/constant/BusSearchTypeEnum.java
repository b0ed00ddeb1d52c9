/*
 * Kinds of bus search result, each with an int type and label; fromType looks a type up in a map
 * built from values() at class load.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusSearchTypeEnum {

    BUS_LINE(1, "线路"),
    BUS_STATION(2, "站点"),
    PLACE(3, "地点");

    private int type;
    private String desc;
    private static final Map<Integer, BusSearchTypeEnum> toEnum = new HashMap<>();

    static {
        for (BusSearchTypeEnum bste : values()) {
            toEnum.put(bste.type, bste);
        }
    }

    BusSearchTypeEnum(int type, String stateDesc) {
        this.type = type;
        this.desc = stateDesc;
    }

    /**
     * Despite its name, this returns the type code.
     */
    public int state() {
        return type;
    }

    public String desc() {
        return desc;
    }

    /**
     * Returns null for any type other than 1, 2 or 3.
     */
    public static BusSearchTypeEnum fromType(int type) {
        return toEnum.get(type);
    }
}
