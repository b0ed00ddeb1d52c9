/*
 * Maps the direction codes "1", "2" and "3" to constants through a lookup table built once at
 * class initialization; fromDirection reads that table and falls back to a default.
 */
package com.zalroria.smbus.core.busline.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusDirectionEnum{
    /** 上行 */
    UPPER("1","上行"),
    /** 下行 */
    DOWN("2","下行"),
    /** 没有反向只有线路id */
    FROM_TRANSFER("3","没有反向只有线路id")
    ;
    /**
     * Keys are the codes of all constants, added by the static block below, which must stay after
     * this field so the map exists when the block runs.
     */
    private static final Map<String,BusDirectionEnum> toEnum = new HashMap<>();
    static {
        BusDirectionEnum[] bdes = BusDirectionEnum.values();
        for (BusDirectionEnum bde : bdes) {
            toEnum.put(bde.directiton,bde);
        }
    }

    String directiton;
    String desc;

    public String directiton() {
        return this.directiton;
    }
    public String desc() {
        return this.desc;
    }
    BusDirectionEnum(String directiton, String desc){
        this.directiton = directiton;
        this.desc = desc;
    }

    /**
     * Any unmapped code, null included, returns UPPER rather than null, so "7" yields UPPER.
     */
    public static BusDirectionEnum fromDirection(String direction) {
        if( toEnum.containsKey(direction) ){
            return toEnum.get(direction);
        }
        return UPPER;
    }
}
