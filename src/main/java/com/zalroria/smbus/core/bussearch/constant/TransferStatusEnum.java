/*
 * Steps of a planned route (start, end, transfer, boarding and alighting), each with an int code
 * and a label. A static map filled from values() lets fromType turn a code back into its constant.
 */
package com.zalroria.smbus.core.bussearch.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 路径规划状态
 */
public enum TransferStatusEnum {

    START_STATION(0, "出发点"),
    END_STATION(1, "终点"),
    TRANS(2, "换乘"),
    DOWN_THE_BUS(3, "下车"),
    ON_THE_BUS(4, "上车"),
    FIRST_ON_THE_BUS(5, "首站上车"),
    LAST_DOWN_THE_BUS(6, "末站下车"),
    DEFAULT(-1, "默认");

    private static final Map<Integer, TransferStatusEnum> toEnum = new HashMap<>();

    static {
        for (TransferStatusEnum status : values()) {
            toEnum.put(status.type(), status);
        }
    }

    int type;
    String desc;

    public int type() {
        return type;
    }

    public String desc() {
        return desc;
    }

    TransferStatusEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static TransferStatusEnum fromType(int type) {
        // Unknown codes, such as 7, fall back to DEFAULT (-1) rather than null.
        return toEnum.containsKey(type) ? toEnum.get(type) : DEFAULT;
    }
}
