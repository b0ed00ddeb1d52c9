/*
 * Maps the integer display-type codes 1 to 4 to enum constants, and falls back to DISPLAY_1 for
 * unknown codes.
 */
package com.zalroria.smbus.core.homepage.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 显示类型枚举
 */
public enum DisplayTypeEnum {
    DISPLAY_1(1, "显示类型1"),
    DISPLAY_2(2, "显示类型2"),
    DISPLAY_3(3, "显示类型3"),
    DISPLAY_4(4, "显示类型4"),
    ;

    int type;

    String desc;

    /**
     * The static block fills this map once, keyed by each constant's type; if two constants shared
     * a code, only the later one would remain.
     */
    private static final Map<Integer, DisplayTypeEnum> toEnum;

    static {
        toEnum = new HashMap<>();
        DisplayTypeEnum[] bgtvs = DisplayTypeEnum.values();
        for (DisplayTypeEnum bgtv : bgtvs) {
            toEnum.put(bgtv.type, bgtv);
        }
    }

    public int type() {
        return type;
    }

    public String desc() {
        return desc;
    }

    private DisplayTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 功能描述：根据类型返回枚举
     *
     **/
    public static DisplayTypeEnum fromType(int type) {
        if (toEnum.containsKey(type)) {
            return toEnum.get(type);
        }
        // An unmatched code, such as fromType(7) or fromType(0), returns DISPLAY_1, so the result
        // is never null.
        return DISPLAY_1;
    }
}
