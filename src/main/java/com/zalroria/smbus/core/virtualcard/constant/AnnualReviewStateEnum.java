/*
 * Maps the server's annual review state codes 0 to 2 to constants, with a reverse lookup built
 * once when the class loads.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import java.util.HashMap;
import java.util.Map;

public enum  AnnualReviewStateEnum {
    NO_NEED_ANNUAL_VERIFY(0, "无需年审"),
    WAIT_ANNUAL_VERIFY(1, "待年审"),
    ANNUAL_VERIFY(2, "年审中");

    public int state;
    public String desc;

    AnnualReviewStateEnum(int state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    private static final Map<Integer, AnnualReviewStateEnum> toEnum = new HashMap<>();

    static {
        for (AnnualReviewStateEnum arse : AnnualReviewStateEnum.values()) {
            toEnum.put(arse.state, arse);
        }
    }

    /**
     * This is a plain HashMap lookup, so any code outside 0 to 2 returns null rather than a
     * constant. Callers must check the result before using it.
     */
    public static AnnualReviewStateEnum fromState(int state) {
        return toEnum.get(state);
    };
}
