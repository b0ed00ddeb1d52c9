/*
 * Defines ticket usage states keyed by short codes 0 to 4, each with a description. A static block
 * indexes them by code, and fromShort reads that map.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum TicketStateEnum {
    NOT_USED((short) 0, "未使用"),
    USING((short) 1, "使用中"),
    USED((short) 2, "已使用"),
    LOCAL_OVERTIME((short) 3, "本地过期"),
    VOIDED((short) 4, "已作废");


    TicketStateEnum(short state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public short state() {
        return state;
    }

    public String desc() {
        return desc;
    }

    /**
     * The short argument autoboxes to a Short key that matches the map. Any code outside 0 to 4
     * returns null.
     */
    public static TicketStateEnum fromShort(short state) {
        return toEnum.get(state);
    }

    /**
     * Static initializers run in textual order, so this map must be declared before the static
     * block that fills it.
     */
    private static final Map<Short, TicketStateEnum> toEnum = new HashMap<>();

    static {
        for (TicketStateEnum tse : TicketStateEnum.values()) {
            toEnum.put(tse.state, tse);
        }
    }

    private short state;
    private String desc;
}
