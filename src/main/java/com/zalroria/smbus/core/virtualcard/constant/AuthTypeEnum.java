/*
 * Names the three kinds of audit request by codes 1 to 3 and resolves a code back to its constant
 * through a map filled in the static block.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import java.util.HashMap;
import java.util.Map;

public enum AuthTypeEnum {
    FIRST_APPLY_CARD(1, "特殊身份卡初次申领"),
    ANNUAL_CARD(2, "特殊身份卡年审"),
    MONTH_CARD(3, "月卡审核");

    public int type;
    public String desc;

    AuthTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    private static final Map<Integer, AuthTypeEnum> toEnum = new HashMap<>();

    static {
        for (AuthTypeEnum ate : AuthTypeEnum.values()) {
            toEnum.put(ate.type, ate);
        }
    }

    /**
     * Returns null for any code that is not declared, for example 0 or 4.
     */
    public static AuthTypeEnum fromType(int type) {
        return toEnum.get(type);
    }
}
