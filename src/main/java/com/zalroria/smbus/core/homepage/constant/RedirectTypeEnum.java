/*
 * Maps the integer redirect type, which says how a target is opened (external browser, native
 * page, in-app WebView, mini program, third-party or scan access), to enum constants.
 */
package com.zalroria.smbus.core.homepage.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:页面跳转类型枚举
 */
public enum RedirectTypeEnum {

    DEFAULT(0, "默认"),
    OUT_BROWSER(1,"外部web浏览器"),
    ACTIVITY(2,"原生页面"),
    INTERNAL_BROWSER(3,"内部webView"),
    WX_LAUNCH_MINI_PROGRAM(4,"跳转小程序"),
    THIRD_ACCESS(5,"第三方接入"),
    SCAN_ACCESS(6,"扫码接入"),
    ;
    int type;
    String desc;
    /**
     * Built once in the static block from values(), with each constant's distinct type as the key.
     */
    private static final Map<Integer, RedirectTypeEnum> toEnum;
    static {
        toEnum = new HashMap<>();
        RedirectTypeEnum[] bgtvs = RedirectTypeEnum.values();
        for (RedirectTypeEnum bgtv : bgtvs) {
            toEnum.put(bgtv.type, bgtv);
        }
    }
    public int type() {
        return type;
    }

    public String desc() {
        return desc;
    }

    private RedirectTypeEnum(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

    /**
     * 功能描述：根据类型返回枚举
     *
     **/
    public static RedirectTypeEnum fromType(int type) {
        if (toEnum.containsKey(type)) {
            return toEnum.get(type);
        }
        // Unknown codes such as 9 or -1 resolve to DEFAULT (type 0) instead of null.
        return DEFAULT;
    }

}
