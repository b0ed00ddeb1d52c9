/*
 * Resolves the favorite type numbers 1, 2 and 0 to constants through a map filled once at class
 * initialization.
 */
package com.zalroria.smbus.core.busline.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusFavoriteTypeEnum{
    /** 公交路线 */
    BUS_LINE(1,"公交路线"),
    /** 公交站点 */
    BUS_STATION(2,"公交站点"),
    DEFAULT(0,"默认")
    ;
    private static final Map<Integer,BusFavoriteTypeEnum> toEnum = new HashMap<>();
    static {
        BusFavoriteTypeEnum[] bftes = BusFavoriteTypeEnum.values();
        for (BusFavoriteTypeEnum bfte : bftes) {
            toEnum.put(bfte.type,bfte);
        }
    }

    int type;
    String dec;

    public int getType() {
        return type;
    }

    /**
     * Changes the shared constant itself, but the map keeps the key taken at initialization, so
     * fromType still finds this constant by its old number.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    BusFavoriteTypeEnum(int type, String dec){
        this.type = type;
        this.dec = dec;
    }

    /**
     * An unmapped number such as 5 returns null, so callers must check the result before using it.
     */
    public static BusFavoriteTypeEnum fromType(int type) {
        return toEnum.get(type);
    }
}
