/*
 * Describes each card kind by a numeric code and picks the drawable resources used to show it: a
 * background and an icon in both a selected and a refund state, plus a button background. fromType
 * turns a code into a constant, falling back to DEFAULT. Each getter first runs its own code back
 * through fromType and then switches on the result. Several kinds share artwork, and DEFAULT and
 * SOLDIER_CARD fall into the catch-all branches.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import com.zalroria.smbus.R;

import java.util.HashMap;
import java.util.Map;

public enum  CardCommonEnum {
    DEFAULT(-1, "默认"),
    MONTH_CARD(1, "月票"),
    DAY_CARD(2, "日票"),
    TIME_CARD(3, "次票"),
    STUDENT_CARD(4, "学生卡"),
    OLD_LEADER_CARD(5, "老干部卡"),
    OLD_PEOPLE_CARD(6, "老人卡"),
    DISABLE_PEOPLE_CARD(7, "残疾人卡"),
    EMPLOYEE_CARD(8, "员工卡"),
    EMPLOYEE_FAMILY_CARD(9, "员工家属卡"),
    GIFTED_PERSON_CARD(10, "英才卡"),
    SOLDIER_CARD(11, "军人卡");

    public int type;
    public String desc;

    CardCommonEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Filled from values() in declaration order, so if two constants ever shared a code, the later
     * one would win the lookup. The field must stay above the static block, because static
     * initializers run from top to bottom.
     */
    private static final Map<Integer, CardCommonEnum> toEnum = new HashMap<>();

    static {
        for (CardCommonEnum cce : CardCommonEnum.values()) {
            toEnum.put(cce.type, cce);
        }
    }

    /**
     * Unknown codes, such as 0 or 12, resolve to DEFAULT instead of null, so the switches in the
     * getters never receive null. These codes differ from IdentifyTypeEnum's: 4 is STUDENT_CARD
     * here but OLD_PEOPLE_CARD there.
     */
    public static CardCommonEnum fromType(int type) {
        return toEnum.get(type) == null ? DEFAULT : toEnum.get(type);
    }

    /**
     * fromType(type) hands back this same constant, because codes are unique and each one,
     * including DEFAULT's -1, is in the map. The initial value is always replaced, since the
     * switch has a default branch.
     */
    public int getSelectedBgResource() {
        int resource = R.drawable.bg_virtual_card_special_care_card;

        switch (fromType(type)) {
            case MONTH_CARD:
            // GIFTED_PERSON_CARD reuses the month ticket artwork here and in the four other
            // getters.
            case GIFTED_PERSON_CARD:
                resource = R.drawable.bg_virtual_card_month_s;
                break;
            case DAY_CARD:
                resource = R.drawable.bg_virtual_card_day_s;
                break;
            case TIME_CARD:
                resource = R.drawable.bg_virtual_card_time_s;
                break;
            case STUDENT_CARD:
                resource = R.drawable.bg_virtual_card_student;
                break;
            case OLD_PEOPLE_CARD:
                resource = R.drawable.bg_virtual_card_old_people;
                break;
            case OLD_LEADER_CARD:
            case DISABLE_PEOPLE_CARD:
                resource = R.drawable.bg_virtual_card_special_care_card;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.bg_virtual_card_employee;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.bg_virtual_card_employee_family;
                break;
            // Reached by DEFAULT and SOLDIER_CARD, which have no case of their own.
            default:
                resource = R.drawable.bg_card;
        }

        return resource;
    }

    public int getRefundBgResource() {
        int resource = R.drawable.bg_virtual_card_month_d;

        switch (fromType(type)) {
            case MONTH_CARD:
            case GIFTED_PERSON_CARD:
                resource = R.drawable.bg_virtual_card_month_d;
                break;
            case DAY_CARD:
                resource = R.drawable.bg_virtual_card_day_d;
                break;
            case TIME_CARD:
                resource = R.drawable.bg_virtual_card_time_d;
                break;
            case STUDENT_CARD:
                resource = R.drawable.bg_virtual_card_student_d;
                break;
            // Unlike in the selected variants, OLD_PEOPLE_CARD here shares the special care
            // artwork with OLD_LEADER_CARD and DISABLE_PEOPLE_CARD.
            case OLD_PEOPLE_CARD:
            case OLD_LEADER_CARD:
            case DISABLE_PEOPLE_CARD:
                resource = R.drawable.bg_virtual_card_special_care_card_d;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.bg_virtual_card_employee_d;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.bg_virtual_card_employee_family_d;
                break;
            default:
                resource = R.drawable.bg_card_d;
        }

        return resource;
    }

    public int getSelectedIconResource() {
        int resource = R.drawable.ic_virtual_card_special_care_card_s;

        switch (fromType(type)) {
            case MONTH_CARD:
            case GIFTED_PERSON_CARD:
                resource = R.drawable.ic_virtual_card_month_s;
                break;
            case DAY_CARD:
                resource = R.drawable.ic_virtual_card_day_s;
                break;
            case TIME_CARD:
                resource = R.drawable.ic_virtual_card_time_s;
                break;
            case STUDENT_CARD:
                resource = R.drawable.ic_virtual_card_student_s;
                break;
            case OLD_PEOPLE_CARD:
                resource = R.drawable.ic_virtual_card_old_people;
                break;
            case OLD_LEADER_CARD:
            case DISABLE_PEOPLE_CARD:
                resource = R.drawable.ic_virtual_card_special_care_card_s;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.ic_virtual_card_employee_s;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.ic_virtual_card_employee_family_s;
                break;
            // DEFAULT and SOLDIER_CARD show the account balance icon instead of a card icon.
            default:
                resource = R.drawable.ic_wallet_package_account_balance;
        }

        return resource;
    }

    public int getRefundIconResource() {
        int resource = R.drawable.ic_virtual_card_month_d;

        switch (fromType(type)) {
            case MONTH_CARD:
            case GIFTED_PERSON_CARD:
                resource = R.drawable.ic_virtual_card_month_d;
                break;
            case DAY_CARD:
                resource = R.drawable.ic_virtual_card_day_d;
                break;
            case TIME_CARD:
                resource = R.drawable.ic_virtual_card_time_d;
                break;
            case STUDENT_CARD:
                resource = R.drawable.ic_virtual_card_student_d;
                break;
            case OLD_LEADER_CARD:
            case OLD_PEOPLE_CARD:
            case DISABLE_PEOPLE_CARD:
                resource = R.drawable.ic_virtual_card_special_care_card_d;
                break;
            case EMPLOYEE_CARD:
                resource = R.drawable.ic_virtual_card_employee_d;
                break;
            case EMPLOYEE_FAMILY_CARD:
                resource = R.drawable.ic_virtual_card_employee_family_d;
                break;
            default:
                resource = R.drawable.ic_wallet_package_account_balance_d;
        }

        return resource;
    }

    /**
     * This switch has no default and no STUDENT_CARD case, so STUDENT_CARD, DEFAULT and
     * SOLDIER_CARD all keep the student button from the initial value.
     */
    public int getBtnBgResource() {
        int resource = R.drawable.btn_virtual_card_student;

        switch (fromType(type)) {
            case MONTH_CARD:
            case GIFTED_PERSON_CARD:
                resource = R.drawable.btn_virtual_card_month;
                break;
            case DAY_CARD:
                resource = R.drawable.btn_virtual_card_day;
                break;
            case TIME_CARD:
                resource = R.drawable.btn_virtual_card_time;
                break;
            case OLD_LEADER_CARD:
            case OLD_PEOPLE_CARD:
            case DISABLE_PEOPLE_CARD:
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
