/*
 * Maps virtual card ticket codes 1 to 8 to constants and chooses the drawable resources that show
 * each one: selected and refund backgrounds and icons, plus a button background. fromType never
 * returns null, because it sends unknown codes to TIME_CARD, so its result can be passed straight
 * to any getter. Codes 6 to 8 equal the employee, employee family and gifted person codes in
 * IdentifyTypeEnum.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import com.zalroria.smbus.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Virtual card ticket kinds. Codes 1–3 match TicketTypeEnum. The getters switch on the constants
 * themselves.
 */
public enum VirtualCardTicketTypeEnum {
    MONTH_CARD(1, "月票"),
    DAY_CARD(2, "日票"),
    TIME_CARD(3, "次票"),
    SPECIAL_POPULATION_CARD(4, "特殊人群卡（优抚卡）"),
    SPECIAL_DISCOUNT_CARD(5, "特殊优惠卡（学生卡）"),
    EMPLOYEE_CARD(6, "员工卡"),
    EMPLOYEE_FAMILY_CARD(7, "员工家属卡"),
    GIFTED_PERSON_CARD(8, "英才卡");

    public int type;
    public String desc;

    VirtualCardTicketTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Filled in declaration order by the static block below, so a repeated code would leave only
     * the last constant with that code reachable.
     */
    private static final Map<Integer, VirtualCardTicketTypeEnum> toEnum = new HashMap<>();

    static {
        for (VirtualCardTicketTypeEnum vctte : VirtualCardTicketTypeEnum.values()) {
            toEnum.put(vctte.type, vctte);
        }
    }

    /**
     * A code such as 0 or 9 resolves to TIME_CARD, so an unknown ticket is drawn with the time
     * ticket artwork.
     */
    public static VirtualCardTicketTypeEnum fromType(int type) {
        return toEnum.get(type) == null ? TIME_CARD : toEnum.get(type);
    }

    /**
     * resource has no initial value. This compiles only because the default branch assigns it on
     * every path, so removing default would break definite assignment.
     */
    public int getSelectedBgResource() {
        int resource;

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
            case SPECIAL_POPULATION_CARD:
                resource = R.drawable.bg_virtual_card_special_care_card;
                break;
            case SPECIAL_DISCOUNT_CARD:
                resource = R.drawable.bg_virtual_card_student;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.bg_virtual_card_employee;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.bg_virtual_card_employee_family;
                break;
            // Only GIFTED_PERSON_CARD reaches this branch, since every other constant has a case.
            default:
                resource = R.drawable.bg_card;
        }

        return resource;
    }

    public int getRefundBgResource() {
        int resource;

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
            case SPECIAL_POPULATION_CARD:
                resource = R.drawable.bg_virtual_card_special_care_card_d;
                break;
            case SPECIAL_DISCOUNT_CARD:
                resource = R.drawable.bg_virtual_card_student_d;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.bg_virtual_card_employee_d;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.bg_virtual_card_employee_family_d;
                break;
            // GIFTED_PERSON_CARD gets bg_card here as well, the same drawable as in its selected
            // state.
            default:
                resource = R.drawable.bg_card;
        }

        return resource;
    }

    public int getSelectedIconResource() {
        int resource;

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
            case SPECIAL_POPULATION_CARD:
                resource = R.drawable.ic_virtual_card_special_care_card_s;
                break;
            case SPECIAL_DISCOUNT_CARD:
                resource = R.drawable.ic_virtual_card_student_s;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.ic_virtual_card_employee_s;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.ic_virtual_card_employee_family_s;
                break;
            // Reached only by GIFTED_PERSON_CARD, which shows the account balance icon.
            default:
                resource = R.drawable.ic_wallet_package_account_balance;
        }

        return resource;
    }

    public int getRefundIconResource() {
        int resource;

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
            case SPECIAL_POPULATION_CARD:
                resource = R.drawable.ic_virtual_card_special_care_card_d;
                break;
            case SPECIAL_DISCOUNT_CARD:
                resource = R.drawable.ic_virtual_card_student_d;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.ic_virtual_card_employee_d;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.ic_virtual_card_employee_family_d;
                break;
            // GIFTED_PERSON_CARD gets the same account balance icon as in getSelectedIconResource.
            default:
                resource = R.drawable.ic_wallet_package_account_balance;
        }

        return resource;
    }

    /**
     * There is no case for SPECIAL_DISCOUNT_CARD or GIFTED_PERSON_CARD, so both keep the student
     * button set here. This initial value is the only way any constant gets it.
     */
    public int getBtnBgResource() {
        int resource = R.drawable.btn_virtual_card_student;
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
            case SPECIAL_POPULATION_CARD:
                resource = R.drawable.btn_virtual_card_special_care;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.btn_virtual_card_employee;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.btn_virtual_card_employee_family;
                break;
        }

        return resource;
    }
}
