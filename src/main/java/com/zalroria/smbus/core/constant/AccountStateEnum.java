/*
 * Account states, each pairing a short code 0, 1 or 2 with a title; no reverse lookup from code to
 * constant is kept.
 */
package com.zalroria.smbus.core.constant;

public enum AccountStateEnum {
    NORMAL((short) 0, "正常"),
    BLOCKED((short) 1, "冻结"),
    ABNORMAL((short) 2, "异常");

    /**
     * The 0 initializer is always overwritten by the constructor.
     */
    private short state = 0;
    private String title;

    AccountStateEnum(short state, String title) {
        this.state = state;
        this.title = title;
    }

    public short state() {
        return state;
    }

    public String title() {
        return title;
    }

}
