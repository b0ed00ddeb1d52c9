/*
 * Maps the ticket type parameter codes 1, 2 and 4 to constants.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import java.util.HashMap;
import java.util.Map;

public enum TicketTypeParamEnum {
    MONTH_CARD(1, "普通卡"),
    SPECIAL_CARD(2, "特殊身份卡"),
    NORMAL_AND_SPECIAL_CARD(4, "普通卡+可申领的特殊卡");

    public int type;
    public String desc;

    TicketTypeParamEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    private static final Map<Integer, TicketTypeParamEnum> toEnum = new HashMap<>();

    static {
        for (TicketTypeParamEnum ttpe : TicketTypeParamEnum.values()) {
            toEnum.put(ttpe.type, ttpe);
        }
    }

    /**
     * Returns null for any code that is not declared, including 3, which falls in the gap between
     * the declared codes.
     */
    public static TicketTypeParamEnum fromType(int type) {
        return toEnum.get(type);
    }
}
