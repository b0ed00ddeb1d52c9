/*
 * Kinds of favourite entry, each with an int type 1 to 7 and a label; fromType reverses the type
 * through a map built at class load.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum FavoriteTypeEnum {

    BUS_LINE(1, "线路"),
    BUS_STATION(2, "站点"),
    PLACE(3, "地点"),
    HOME(4, "家"),
    COMPANY(5, "公司"),
    TRANSFER_LINE(6, "换乘线路"),
    TRANSFER_LINE_HISTORY(7, "换乘线路搜索历史");


    private int type;
    private String desc;
    private static final Map<Integer, FavoriteTypeEnum> toEnum = new HashMap<>();

    static {
        for (FavoriteTypeEnum fte : values()) {
            toEnum.put(fte.type, fte);
        }
    }

    FavoriteTypeEnum(int type, String stateDesc) {
        this.type = type;
        this.desc = stateDesc;
    }

    public int type() {
        return type;
    }

    public String desc() {
        return desc;
    }

    /**
     * Returns null for 0, for negatives and for any type above 7.
     */
    public static FavoriteTypeEnum fromType(int type) {
        return toEnum.get(type);
    }

}
