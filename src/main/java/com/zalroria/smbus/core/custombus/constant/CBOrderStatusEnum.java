/*
 * Maps the integer booking-result codes to enum constants, each with a display text. A static map
 * built once from values() lets fromStatus turn a code back into its constant. Codes 0 to 4 are
 * progress states and -1 to -5 are failure or refund states.
 */
package com.zalroria.smbus.core.custombus.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制公交约车结果
 *
 */
public enum CBOrderStatusEnum {
    WAITING(0, "等待回调"),
    ORDER(1, "等待发车..."),
    ALREADY_SEND_BUS(2, "已发车"),
    ABOARD(3, "行程中"),
    VOIDED(4, "行程结束"),
    FAIL(-1, "约车失败"),
    CANCEL(-2, "已取消/退款"),
    REBATE(-3, "部分退款"),
    REFUNDING(-4, "退款中"),
    REFUND_FAILED(-5, "退款失败");

    public int status;
    public String desc;

    private final static Map<Integer, CBOrderStatusEnum> toEnum = new HashMap<Integer, CBOrderStatusEnum>();

    static {
        for (CBOrderStatusEnum cboses : values()) {
            toEnum.put(cboses.status, cboses);
        }
    }

    CBOrderStatusEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    /**
     * A lookup in the static map. It returns null for any code not declared, e.g. fromStatus(5) or
     * fromStatus(-6), so callers must check the result before dereferencing it.
     */
    public static CBOrderStatusEnum fromStatus(int i) {
        return toEnum.get(i);
    }
}
