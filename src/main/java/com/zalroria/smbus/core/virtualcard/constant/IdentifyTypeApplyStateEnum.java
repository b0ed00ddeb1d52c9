/*
 * Maps the application state codes -1, 1 and 2 of a card identity application to constants, with a
 * map-based reverse lookup.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import java.util.HashMap;
import java.util.Map;

public enum IdentifyTypeApplyStateEnum {
    BE_EFFECTIVE_CARD(-1, "已失效"),
    APPLY(1, "申领中"),
    EFFECTIVE_CARD(2, "生效中");

    public int state;
    public String desc;

    IdentifyTypeApplyStateEnum(int state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    private static final Map<Integer, IdentifyTypeApplyStateEnum> toEnum = new HashMap<>();

    static {
        for (IdentifyTypeApplyStateEnum itase : IdentifyTypeApplyStateEnum.values()) {
            toEnum.put(itase.state, itase);
        }
    }

    /**
     * Any code that is not declared, such as 0 or 3, falls back to BE_EFFECTIVE_CARD, the same
     * constant as -1, so the result is never null.
     */
    public static IdentifyTypeApplyStateEnum fromState(int state) {
        return toEnum.get(state) == null ? BE_EFFECTIVE_CARD : toEnum.get(state);
    }
}
