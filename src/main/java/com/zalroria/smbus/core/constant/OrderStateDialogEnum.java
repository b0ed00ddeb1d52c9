/*
 * Lists order states shown in dialogs, each with an integer code and a description. Failure,
 * pre-submit and default cases use negative codes. A static block builds a code-to-constant map
 * once, and fromStatus reads from it.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum OrderStateDialogEnum {
    WAITING(0, "预约中"),
    SUCCEED(1, "预约成功"),
    ON_ONES_WAY(2, "已经派车"),
    CANCELED(3, "取消预约订单"),
    VOIDED(4, "行程中/行程结束"),
    FAIL(-1, "预约车失败"),
    CONFIRM_COMMIT(-2, "准备提交订单"),
    DEFAULT(-3, "其他状态"),
    INSUFFICIENT_BALANCE(5, "余额不足"),
    NO_SEAT(6, "班次座位不足"),
    WAITING_ORDER_CANCEL(7, "待出行取消"),
    ORDER_CANCEL_CHANGE(8, "突发状况，被要求换车"),
    ORDER_WAITING_CANCEL(9, "预约中，取消订单"),
    ORDER_BUS_COMING_CANCEL(10, "等车中，取消订单");
    private static final Map<Integer, OrderStateDialogEnum> toEnum = new HashMap<>();


    static {
        for (OrderStateDialogEnum osde : OrderStateDialogEnum.values()) {
            toEnum.put(osde.state, osde);
        }
    }

    OrderStateDialogEnum(int state, String desc) {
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
     * Returns null for codes that have no constant, such as 11 or -4. DEFAULT is not substituted
     * automatically, so callers handle null themselves.
     */
    public static OrderStateDialogEnum fromStatus(int status) {
        return toEnum.get(status);
    }


    private int state;
    private String desc;
}
