/*
 * Customer credit states keyed by a short code 0 to 3, each with a title; fromShort finds the
 * constant through a map built from values().
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum CustomerCreditStateEnum {

    NORMAL((short) 0, "正常"),
    IN_DEBT((short) 1, "欠款"),
    OVERDUE_IN_DEBT((short) 2, "逾期欠款"),
    BANISHED((short) 3, "黑名单");

    private short state;
    private String title;
    /**
     * Keys are boxed as Short, so a lookup must pass a short; an int argument would box to Integer
     * and never match.
     */
    private static final Map<Short, CustomerCreditStateEnum> toEnum = new HashMap<>();

    static {
        for (CustomerCreditStateEnum ccse : values()) {
            toEnum.put(ccse.state, ccse);
        }
    }

    CustomerCreditStateEnum(short state, String title) {
        this.state = state;
        this.title = title;
    }

    public short state() {
        return state;
    }

    public String title() {
        return title;
    }

    /**
     * Returns null for codes outside 0 to 3.
     */
    public static CustomerCreditStateEnum fromShort(short i) {
        return toEnum.get(i);
    }
}
