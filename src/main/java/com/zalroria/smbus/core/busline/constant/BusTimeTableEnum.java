/*
 * Labels five time-of-day slots with the codes "1" to "5" and their hour ranges as text; fromType
 * resolves a code through a map built at class initialization.
 */
package com.zalroria.smbus.core.busline.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusTimeTableEnum{
    /** 1:00:00-06:00 */
    FIRST("1","00:00-06:00"),
    /** 2:06:00-10:00 */
    SECOND("2","06:00-10:00"),
    /** 3:10:00-16:00 */
    THIRD("3","10:00-16:00"),
    /** 4:16:00-20:00 */
    FOURTH("4","16:00-20:00"),
    /** 5:20:00-23:59 */
    FIFTH("5","20:00-23:59")
    ;
    private static final Map<String,BusTimeTableEnum> toEnum = new HashMap<>();
    static {
        BusTimeTableEnum[] bttes = BusTimeTableEnum.values();
        for (BusTimeTableEnum btte : bttes) {
            toEnum.put(btte.type,btte);
        }
    }

    String type;
    /**
     * The range is display text only; nothing here parses it into times.
     */
    String desc;

    public String type() {
        return this.type;
    }
    public String desc() {
        return this.desc;
    }
    BusTimeTableEnum(String type, String desc){
        this.type = type;
        this.desc = desc;
    }

    /**
     * Unknown or null codes fall back to FIRST, so "9" yields the 00:00-06:00 slot.
     */
    public static BusTimeTableEnum fromType(String type) {
        if( toEnum.containsKey(type) ){
            return toEnum.get(type);
        }
        return FIRST;
    }
}
