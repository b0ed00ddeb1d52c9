/*
 * Lists the refund states of a ticket order, each with a numeric code and a Chinese label;
 * fromState looks codes up through a map.
 */
package com.zalroria.smbus.core.recharge.constant;

import java.util.HashMap;
import java.util.Map;

public enum RefundStateEnum {

	  NOT_REFUND(0, "未退款"),
	  REBATES(1, "部分退款"),
	  FULL_REFUND(2, "全部退款");
	
	/**
	 * The static block fills this map once, after all constants exist.
	 */
	private static final Map<Integer, RefundStateEnum> toEnum = new HashMap<>();
    static {
        for (RefundStateEnum refundStateEnum : values()) {
            toEnum.put(refundStateEnum.state, refundStateEnum);
        }
    }
    public int state;
    public String desc;

    RefundStateEnum(int state, String desc) {
        this.state = state;
        this.desc = desc;
    }
    /**
     * Returns null for a code that has no constant, for example 3.
     */
    public static RefundStateEnum fromState(int state) {
        return toEnum.get(state);
    }
}
