/*
 * Ticket states with signed, non-contiguous int codes (-4, -2, -1, 0, 1, 3), each with a
 * description; fromState maps a code back through a map filled at class load.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 票务状态
 */
public enum CBTicketStateEnum {

    /**
     * 退款中
     */
    REFUNDING(-4, "退款中"),
    /**
     * 已退款
     */
    REFUND_COMPLETE(-2, "已退款"),
    /**
     * 预约失败
     */
    FAILED(-1, "预约失败"),
    /**
     * 等待中
     */
    WAITING(0, "预约中"),
    /**
     * 可使用
     */
    CAN_USE(1, "可使用"),
    /**
     * 本地已完成
     */
    LOCAL_OVERTIME(3, "已完成");

    /**
     * These fields are public and not final, so they can be read directly without going through
     * state() and desc().
     */
    public int state;
    public String desc;
    private static final Map<Integer, CBTicketStateEnum> toEnum = new HashMap<>();

    static {
        for (CBTicketStateEnum cbtse : values()) {
            toEnum.put(cbtse.state, cbtse);
        }
    }

    CBTicketStateEnum(int state, String desc) {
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
     * Returns null for codes that are not listed, such as -3 or 2.
     */
    public static CBTicketStateEnum fromState(int i) {
        return toEnum.get(i);
    }

}
