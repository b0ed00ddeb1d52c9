/*
 * Maps integer marketing-flag codes to enum constants through a lookup table filled from values()
 * when the class loads.
 */
package com.zalroria.smbus.core.qrcode.contants;

import java.util.HashMap;
import java.util.Map;

public enum MktFlagEnum {
    MKT_USE(1, "使用虚拟票卡"),
    MKT_NON_USE(0, "都默认不使用"),
    MKT_USELESS(-1, "都不可用"),
    USE_VOUCHER(2,"优惠券");

    public static final Map<Integer, MktFlagEnum> toEnum = new HashMap<>();

    static {
        for (MktFlagEnum mfe : MktFlagEnum.values()) {
            toEnum.put(mfe.type, mfe);
        }
    }

    public int type;
    public String desc;

    MktFlagEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Unknown codes fall back to MKT_NON_USE: fromType(5) finds no entry and returns MKT_NON_USE,
     * while fromType(-1) returns MKT_USELESS.
     */
    public static MktFlagEnum fromType(int type) {
        if (toEnum.get(type) == null) {
            return MKT_NON_USE;
        }
        return toEnum.get(type);
    }
}
