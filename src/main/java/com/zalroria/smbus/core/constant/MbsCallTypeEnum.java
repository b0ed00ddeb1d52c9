/*
 * Call types, booking (0) or real-time (1), each with a name. Maps by name and by code are filled
 * at class load, and fromInt resolves codes through the code map.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum MbsCallTypeEnum {

    /**
     * 微巴预约
     */
    REAL_TIME_BOOK(0, "预约"),

    /**
     * 微巴、实时约巴
     */
    REAL_TIME(1, "实时约巴");

    private int type;
    private String name;
    private static final Map<String, MbsCallTypeEnum> toEnum = new HashMap<>();
    private static final Map<Integer, MbsCallTypeEnum> typeToEnum = new HashMap<>();

    static {
        for (MbsCallTypeEnum mcte : values()) {
            toEnum.put(mcte.name, mcte);
        }

        for (MbsCallTypeEnum mcte : values()) {
            typeToEnum.put(mcte.type, mcte);
        }
    }

    MbsCallTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int type() {
        return type;
    }

    public String bizName() {
        return name;
    }

    /**
     * Any code other than 0 yields REAL_TIME, including codes such as 2 that match no constant.
     */
    public static MbsCallTypeEnum fromInt(int i) {

        MbsCallTypeEnum mcte = typeToEnum.get(i);
        if (mcte != null) {
            return mcte;
        }

        return REAL_TIME;
    }

}
