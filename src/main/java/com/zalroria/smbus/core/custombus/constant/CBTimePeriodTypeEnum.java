/*
 * Maps the integer time-period codes 1 to 4 to enum constants, each with a display text. A static
 * map built once from values() lets fromStatus resolve a code back to its constant.
 */
package com.zalroria.smbus.core.custombus.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制公交时间段类型
 *
 */
public enum CBTimePeriodTypeEnum {

    MORNING(1, "早班车"),
    LAST(2, "晚班车"),
    NOON(3, "午班车"),
    NIGHT(4, "夜班车");

    public int state;
    public String desc;

    private final static Map<Integer, CBTimePeriodTypeEnum> toEnum = new HashMap<>();

    static {
        for (CBTimePeriodTypeEnum cbtpte : values()) {
            toEnum.put(cbtpte.state, cbtpte);
        }
    }

    CBTimePeriodTypeEnum(int state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    /**
     * Returns the same value as the public state field; desc() likewise mirrors desc.
     */
    public int state() {
        return state;
    }

    public String desc() {
        return desc;
    }

    /**
     * A map lookup, so fromStatus(3) gives NOON, and 0, 5 or any other undeclared code gives null.
     */
    public static CBTimePeriodTypeEnum fromStatus(int i) {
        return toEnum.get(i);
    }
}
