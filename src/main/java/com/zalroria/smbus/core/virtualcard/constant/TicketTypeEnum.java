/*
 * Maps ticket type codes 1 to 4 to constants and picks drawable resources for three of them: a
 * background and an icon in both selected and refund state, plus a button background. fromType
 * gives the constant for a code, and the getters are then called on that constant. The month, day
 * and time drawables are the same ones VirtualCardTicketTypeEnum uses for its first three
 * constants.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import com.zalroria.smbus.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Ticket kinds keyed by server code. The drawable getters switch on the constants themselves.
 */
public enum TicketTypeEnum {
    MONTH_CARD(1, "月票"),
    DAY_CARD(2, "日票"),
    TIME_CARD(3, "次票"),
    SPECIAL_POPULATION_CARD(4, "特殊人群卡（优抚卡");

    public int type;
    public String desc;

    TicketTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    private static final Map<Integer, TicketTypeEnum> toEnum = new HashMap<>();

    static {
        for (TicketTypeEnum tte : TicketTypeEnum.values()) {
            toEnum.put(tte.type, tte);
        }
    }

    /**
     * Returns null for codes outside 1 to 4, so chaining a getter onto the result without a check
     * throws a NullPointerException.
     */
    public static TicketTypeEnum fromType(int type) {
        return toEnum.get(type);
    }

    /**
     * SPECIAL_POPULATION_CARD matches no case, so this getter and each getter below return the
     * initial 0, which Android treats as no resource rather than as a drawable.
     */
    public int getSelectedBgResource() {
        int resource = 0;

        switch (this) {
            case MONTH_CARD:
                resource = R.drawable.bg_virtual_card_month_s;
                break;
            case DAY_CARD:
                resource = R.drawable.bg_virtual_card_day_s;
                break;
            case TIME_CARD:
                resource = R.drawable.bg_virtual_card_time_s;
                break;
        }

        return resource;
    }

    /**
     * Returns the refund counterparts of the selected backgrounds above, for the same three
     * constants.
     */
    public int getRefundBgResource() {
        int resource = 0;

        switch (this) {
            case MONTH_CARD:
                resource = R.drawable.bg_virtual_card_month_d;
                break;
            case DAY_CARD:
                resource = R.drawable.bg_virtual_card_day_d;
                break;
            case TIME_CARD:
                resource = R.drawable.bg_virtual_card_time_d;
                break;
        }

        return resource;
    }

    public int getSelectedIconResource() {
        int resource = 0;

        switch (this) {
            case MONTH_CARD:
                resource = R.drawable.ic_virtual_card_month_s;
                break;
            case DAY_CARD:
                resource = R.drawable.ic_virtual_card_day_s;
                break;
            case TIME_CARD:
                resource = R.drawable.ic_virtual_card_time_s;
                break;
        }

        return resource;
    }

    public int getRefundIconResource() {
        int resource = 0;

        switch (this) {
            case MONTH_CARD:
                resource = R.drawable.ic_virtual_card_month_d;
                break;
            case DAY_CARD:
                resource = R.drawable.ic_virtual_card_day_d;
                break;
            case TIME_CARD:
                resource = R.drawable.ic_virtual_card_time_d;
                break;
        }

        return resource;
    }

    /**
     * Uses the same three buttons that VirtualCardTicketTypeEnum uses for codes 1 to 3. The fourth
     * constant gets 0 here, whereas that enum falls back to the student button.
     */
    public int getBtnBgResource() {
        int resource = 0;

        switch (this) {
            case MONTH_CARD:
                resource = R.drawable.btn_virtual_card_month;
                break;
            case DAY_CARD:
                resource = R.drawable.btn_virtual_card_day;
                break;
            case TIME_CARD:
                resource = R.drawable.btn_virtual_card_time;
                break;
        }

        return resource;
    }
}
