/*
 * Lists order lifecycle states with integer codes. Failed, cancelled, pre-submit and default
 * states use negative codes. A map built in the static block serves fromStatus lookups.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum OrderStateEnum {
    WAITING(0, "预约中"),
    SUCCEED(1, "预约成功"),
    ON_ONES_WAY(2, "已经派车"),
    ABOARD(3, "已上车"),
    VOIDED(4, "行程结束"),

    FAIL(-1, "预约车失败"),
    CANCELED(-2, "取消预约订单"),
    CONFIRM_COMMIT(-3, "准备提交订单"),

    //其他
    DEFAULT(-9, "默认状态"),;

    private static final Map<Integer, OrderStateEnum> toEnum = new HashMap<>();


    static {
        for (OrderStateEnum ose : OrderStateEnum.values()) {
            toEnum.put(ose.state, ose);
        }
    }

    OrderStateEnum(int state, String desc) {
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
     * Returns null for unmapped codes, for example fromStatus(5). DEFAULT is returned only when
     * the code is -9 itself.
     */
    public static OrderStateEnum fromStatus(int status) {
        return toEnum.get(status);
    }

    public int state;
    public String desc;
}
