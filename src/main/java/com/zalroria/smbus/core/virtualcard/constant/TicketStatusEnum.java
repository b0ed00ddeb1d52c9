/*
 * Maps ticket status codes 0 to 5 to constants through a map built when the class loads.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import java.util.HashMap;
import java.util.Map;

public enum TicketStatusEnum {
    BE_EFFECTIVE_CARD(0, "未生效"),
    EFFECTIVE_CARD(1, "已生效"),
    REFUNDING(2, "退款中"),
    REFUND(3, "已退票"),
    USED(4, "已使用"),
    LOST_EFFECTIVE_CARD(5, "已失效");

    public int state;
    public String desc;

    TicketStatusEnum(int state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    private static final Map<Integer, TicketStatusEnum> toEnum = new HashMap<>();

    static {
        for (TicketStatusEnum tse : TicketStatusEnum.values()) {
            toEnum.put(tse.state, tse);
        }
    }

    /**
     * This is a plain HashMap lookup, so a code outside 0 to 5 returns null. Callers must
     * null-check before reading state or desc.
     */
    public static TicketStatusEnum fromState(int state) {
        return toEnum.get(state);
    }
}
