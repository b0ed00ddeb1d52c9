/*
 * Payment states of a bus record with an int code and description; a static map built once from
 * values() lets fromStatus turn a code back into its constant.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusRecordPayStateEnum {

    COMMIT(0,"待支付"),
    SUCCEED(1,"已支付");

    private int state;
    private String desc;
    private static final Map<Integer, BusRecordPayStateEnum> toEnum = new HashMap<>();

    static {
        for (BusRecordPayStateEnum brpse : values()) {
            toEnum.put(brpse.state, brpse);
        }
    }

    BusRecordPayStateEnum(int state, String stateDesc) {
        this.state = state;
        this.desc = stateDesc;
    }

    public int state() {
        return state;
    }

    public String desc() {return desc;}

    /**
     * Returns null for any code other than 0 or 1, so callers must check the result.
     */
    public static BusRecordPayStateEnum fromStatus(int i) {
        return toEnum.get(i);
    }
}
