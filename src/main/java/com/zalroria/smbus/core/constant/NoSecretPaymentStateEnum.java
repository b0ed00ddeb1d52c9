/*
 * Gives payment states integer codes and titles. Once the constants exist, a static block indexes
 * each of them by code, and getValue resolves codes through that index.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

//0-正常，1-扣款异常，2-扣款取消中，3-扣款取消
public enum  NoSecretPaymentStateEnum {
    NORMAL(0, "正常"),
    ABNORMAL(1, "异常"),
    CANCELLING(2, "取消中"),
    CANCELLED(3, "取消");


    private static final Map<Integer, NoSecretPaymentStateEnum> stateToEnum = new HashMap<>();

    NoSecretPaymentStateEnum(int state, String title) {
        this.state = state;
        this.title = title;
    }

    public int state() {
        return state;
    }

    public String title() {
        return title;
    }

    /**
     * Unknown codes resolve to NORMAL rather than null, so getValue(7) returns the same constant
     * as getValue(0).
     */
    public static NoSecretPaymentStateEnum getValue(int state) {
        NoSecretPaymentStateEnum nspse = stateToEnum.get(state);
        return nspse == null ? NORMAL : nspse;
    }

    static {
        for (NoSecretPaymentStateEnum nspse : NoSecretPaymentStateEnum.values()) {
            stateToEnum.put(nspse.state, nspse);
        }
    }

    private int state;
    private String title;
}
