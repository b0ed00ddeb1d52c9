/*
 * Names the integer user state codes 0 to 3 with display labels, and resolves a code back to its
 * constant through a static map filled once at class load.
 */
package com.zalroria.smbus.core.logoutAccount.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：用户状态
 */
public enum UserStateEnum {
    NORMAL(0,"正常"),
    FROZEN(1,"冻结"),
    ABNORMAL(2,"异常"),
    ACCOUNT_CANCEL_APPLY(3,"注销申请");

    private static final Map<Integer, UserStateEnum> stringToEnum = new HashMap<Integer, UserStateEnum>();
    static {
        //初始化Map
        for(UserStateEnum s : values()){
            stringToEnum.put(s.state,s);
        }
    }

    public int state;
    public String name;

    UserStateEnum(int state,String name){
        this.state = state;
        this.name = name;
    }
    public static UserStateEnum getValue(int state){
        UserStateEnum temp = stringToEnum.get(state);
        // An unknown code falls back to NORMAL instead of null, e.g. getValue(7) returns NORMAL,
        // just as getValue(0) does.
        if(temp == null){
            return NORMAL;
        }
        return temp;
    }
}
