/*
 * Route preference options keyed by an int code. The declaration order differs from the code
 * order, so ordinal() is not the same as type(). Lookups use a map filled from values().
 */
package com.zalroria.smbus.core.bussearch.constant;

import java.util.HashMap;
import java.util.Map;

public enum TravelMethodEnum {

    RECOMMENDED_ROUTE(0, "推荐路线"),
    LESS_WALKING(3, "步行少"),
    LESS_TRANSFER(2, "换乘少"),
    MOST_ECONOMICAL(1, "最经济");

    private static final Map<Integer, TravelMethodEnum> toEnum = new HashMap<>();

    static {
        for (TravelMethodEnum method : values()) {
            toEnum.put(method.type(), method);
        }
    }

    int type;
    String desc;

    public int type() {
        return type;
    }

    public String desc() {
        return desc;
    }

    TravelMethodEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static TravelMethodEnum fromType(int type) {
        // Unmapped codes, for example 4 or -1, resolve to RECOMMENDED_ROUTE and never to null.
        return toEnum.containsKey(type) ? toEnum.get(type) : RECOMMENDED_ROUTE;
    }
}
