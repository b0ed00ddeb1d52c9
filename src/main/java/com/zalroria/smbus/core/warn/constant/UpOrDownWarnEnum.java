/*
 * Defines the two station reminder kinds, UP_WARN and DOWN_WARN, each with an int code and a
 * label; fromType turns a code back into a constant through a lookup table built once when the
 * class loads.
 */
package com.zalroria.smbus.core.warn.constant;

import java.util.HashMap;
import java.util.Map;

public enum UpOrDownWarnEnum {

    UP_WARN(0,"上车站提醒"),

    DOWN_WARN(1,"下车站提醒");

    int type;
    String desc;


    public int type(){
        return type;
    }


    public String desc(){
        return desc;
    }


    UpOrDownWarnEnum(int type,String desc){
        this.type = type;
        this.desc = desc;
    }

    private static final Map<Integer,UpOrDownWarnEnum> toEnum = new HashMap<>();

    static{
        for (UpOrDownWarnEnum uodwe : values()) {
            toEnum.put(uodwe.type,uodwe);
        }
    }

    public static UpOrDownWarnEnum fromType(int type){

        // Unknown codes fall back to UP_WARN, never null: fromType(5) returns UP_WARN.
        return toEnum.get(type)==null?UP_WARN:toEnum.get(type);
    }

}
