/*
 * Maps the integer order-state codes to enum constants with display texts. A static map built from
 * values() serves the reverse lookup in fromStatus.
 */
package com.zalroria.smbus.core.custombus.constant;

import java.util.HashMap;
import java.util.Map;

public enum CustomBusOrderStateEnum {

    BOOKING(0, "预约中"),
    WAITING(1, "待支付"),
    CAN_USE(3, "可使用"),
    SUCCEED(4, "已完成"),
    CANCELED(-2, "已取消");

    public int state;
    public String desc;

    private final static Map<Integer, CustomBusOrderStateEnum> toEnum = new HashMap<>();

    static {
        for (CustomBusOrderStateEnum cboses : values()) {
            toEnum.put(cboses.state, cboses);
        }
    }

    CustomBusOrderStateEnum(int state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public int state() {
        return state;
    }

    public String desc() {
        return desc;
    }

    /**
     * Only 0, 1, 3, 4 and -2 are declared, so fromStatus(2) returns null, as does any other
     * unlisted code.
     */
    public static CustomBusOrderStateEnum fromStatus(int i) {
        return toEnum.get(i);
    }
}
