/*
 * Maps ticket payment and check states to integer codes and text descriptions. The static block
 * fills a code-to-constant map once, at class load, so that fromShort can find a code in constant
 * time.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum  MbsTicketStateEnum {
    BUCKLING_FAILURE(0,"扣款失败"),
    PAYMENT_SUCCESS(1,"扣款成功"),

    HAVE_TICKET(2,"已检票"),
    NO_TICKET(3,"未检票"),
    HAVE_EXPIRED(4,"已过期"),
    REFUND(5,"已退票");
    private static final Map<Integer, MbsTicketStateEnum> toEnum = new HashMap<>();


    static {
        for (MbsTicketStateEnum mtse : MbsTicketStateEnum.values()) {
            toEnum.put(mtse.state, mtse);
        }
    }

    MbsTicketStateEnum(int state, String desc) {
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
     * Returns null for any code outside 0 to 5, so callers must check the result before they use
     * it.
     */
    public static MbsTicketStateEnum fromShort(int state) {
        return toEnum.get(state);
    }


    private int state;
    private String desc;
}
