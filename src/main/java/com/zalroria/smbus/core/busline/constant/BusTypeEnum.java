/*
 * Distinguishes ordinary buses, code "1", from BRT, code "2", and resolves codes through a map
 * filled once at class initialization.
 */
package com.zalroria.smbus.core.busline.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusTypeEnum{
    /** 普通公交 */
    BUS("1","普通公交"),
    /** brt */
    BRT("2","brt"),
    ;
    private static final Map<String,BusTypeEnum> toEnum = new HashMap<>();
    static {
        BusTypeEnum[] btes = BusTypeEnum.values();
        for (BusTypeEnum bte : btes) {
            toEnum.put(bte.type,bte);
        }
    }

    String type;
    String desc;

    public String type() {
        return this.type;
    }
    public String desc() {
        return this.desc;
    }
    BusTypeEnum(String type, String desc){
        this.type = type;
        this.desc = desc;
    }

    /**
     * Any code not in the map, null included, resolves to BUS, so "3" is treated as an ordinary
     * bus.
     */
    public static BusTypeEnum fromType(String type) {
        if( toEnum.containsKey(type) ){
            return toEnum.get(type);
        }
        return BUS;
    }
}
