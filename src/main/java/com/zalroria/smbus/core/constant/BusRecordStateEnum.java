/*
 * Bus record states keyed by int code, with a description and an icon per state. fromStatus maps
 * codes through a static map filled at class load and falls back to SUCCEED. getIconResource goes
 * through fromStatus to pick a drawable.
 */
package com.zalroria.smbus.core.constant;

import com.zalroria.smbus.R;

import java.util.HashMap;
import java.util.Map;

public enum BusRecordStateEnum {

    FAIL(-1,"支付失败"),
    WAITING_PAYMENT(0,"待支付"),
    SUCCEED(2,"支付成功"),
    REFUND(9,"已退款");

    private int state;
    private String desc;
    private static final Map<Integer, BusRecordStateEnum> toEnum = new HashMap<>();

    static {
        for (BusRecordStateEnum brse : values()) {
            toEnum.put(brse.state, brse);
        }
    }

    BusRecordStateEnum(int state, String stateDesc) {
        this.state = state;
        this.desc = stateDesc;
    }

    public int state() {
        return state;
    }

    public String desc() {
        return desc;
    }

    /**
     * Unknown codes such as 1 or 5 yield SUCCEED rather than null, so this never returns null.
     */
    public static BusRecordStateEnum fromStatus(int i) {
        if (toEnum.get(i) == null){
            return SUCCEED;
        }
        return toEnum.get(i);
    }
    public int getIconResource(){
        // Stays 0 only if no case matches; each of the four constants currently has a case.
        int resource = 0;
        // this.state is always a key in the map, so fromStatus returns this same constant.
        switch (fromStatus(this.state)) {
            case WAITING_PAYMENT:
                resource = R.drawable.ic_bus_record_status_refund;
                break;
            case SUCCEED:
                resource=R.drawable.ic_bus_record_status_success;
                break;
            case REFUND:
                resource=R.drawable.ic_bus_record_status_refund;
                break;
            case FAIL:
                resource=R.drawable.ic_bus_record_status_fail;
                break;
        }
        return resource;
    }
}
