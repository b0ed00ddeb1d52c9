/*
 * Maps identity card codes 1 to 9 to constants, with NORMAL_CARD as the result for unknown codes.
 */
package com.zalroria.smbus.core.virtualcard.constant;

import java.util.HashMap;
import java.util.Map;

public enum IdentifyTypeEnum {
    NORMAL_CARD(1, "普通卡"),
    STUDENT_CARD(2, "学生卡"),
    OLD_LEADER_CARD(3, "老干部卡"),
    OLD_PEOPLE_CARD(4, "老人卡"),
    DISABLE_PEOPLE_CARD(5, "残疾人卡"),
    EMPLOYEE_CARD(6, "员工卡"),
    EMPLOYEE_FAMILY_CARD(7, "员工家属卡"),
    GIFTED_PERSON_CARD(8, "英才卡"),
    SOLDIER_CARD(9, "军人卡");

    public int type;
    public String desc;

    IdentifyTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    private static final Map<Integer, IdentifyTypeEnum> toEnum = new HashMap<>();

    static {
        for (IdentifyTypeEnum ite : IdentifyTypeEnum.values()) {
            toEnum.put(ite.type, ite);
        }
    }

    /**
     * Never returns null: a code such as 0 or 10 yields NORMAL_CARD, the same as code 1, so the
     * result alone can't tell an unknown code from a normal card.
     */
    public static IdentifyTypeEnum fromType(int type) {
        return toEnum.get(type) == null ? NORMAL_CARD : toEnum.get(type);
    }
}
