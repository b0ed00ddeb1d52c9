/*
 * Business order states, each with an int code 0 to 7 and two labels, gasDesc and defaultDesc. The
 * two labels differ only for WAITING_PAYMENT and VERIFY_SUCCEED. Each getter looks the constant up
 * again by its own code through the static map. It returns that constant's label, or a fixed
 * fallback string if the lookup yields null.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum BusinessRecordStateEnum {
    WAITING_PAYMENT(0,"未支付","待支付"),
    SUCCEED(1,"支付成功","支付成功"),
    VERIFY_SUCCEED(2,"已核销","支付成功"),
    REFUNDING(3,"退款中","退款中"),
    REFUND_SUCCEED(4,"已退款","已退款"),
    CANCELED(5,"已取消","已取消"),
    REBATES(6,"部分退款","部分退款"),
    REFUND_FAIL(7,"退款失败","退款失败");

    private int state;
    private String gasDesc;
    private String defaultDesc;
    /**
     * Filled in the static block from each constant's state; the codes are distinct, so each
     * constant gets its own entry.
     */
    private static final Map<Integer, BusinessRecordStateEnum> toEnum = new HashMap<>();

    static {
        for (BusinessRecordStateEnum brse : values()) {
            toEnum.put(brse.state, brse);
        }
    }

    public String getGasDesc(){
        switch (this){
            case WAITING_PAYMENT:
                break;
            case REBATES:
                break;
            case REFUND_FAIL:
                break;
            case REFUND_SUCCEED:
                break;
            case CANCELED:
                break;
            case VERIFY_SUCCEED:
                break;
            case REFUNDING:
                break;
            case SUCCEED:
                break;
        }
        // Every constant's code is registered, so this lookup returns this same constant and the
        // fallback below is reached only if the map lacks the code.
        BusinessRecordStateEnum brse = BusinessRecordStateEnum.fromStatus(this.state);
        if (brse!= null){
            return brse.gasDesc;
        }
        return "无";
    }
    public String getDefaultDesc(){
        switch (this){
            case WAITING_PAYMENT:
                break;
            case REBATES:
                break;
            case REFUND_FAIL:
                break;
            case REFUND_SUCCEED:
                break;
            case CANCELED:
                break;
            case VERIFY_SUCCEED:
                break;
            case REFUNDING:
                break;
            case SUCCEED:
                break;
        }
        // Same lookup as getGasDesc; for VERIFY_SUCCEED (code 2) it returns the same label as
        // SUCCEED instead of its own gasDesc.
        BusinessRecordStateEnum brse = BusinessRecordStateEnum.fromStatus(this.state);
        if (brse!= null){
            return brse.defaultDesc;
        }
        return "无";
    }

    BusinessRecordStateEnum(int state,String gasDesc,String defaultDesc){
        this.state = state;
        this.gasDesc = gasDesc;
        this.defaultDesc = defaultDesc;

    }

    /**
     * Returns null for codes outside 0 to 7.
     */
    public static BusinessRecordStateEnum fromStatus(int i) {
        return toEnum.get(i);
    }
}
