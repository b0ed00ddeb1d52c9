/*
 * Maps the string platform codes "1" to "4" to constants, with a lookup map built from values() in
 * a static block.
 */
package com.zalroria.smbus.core.share.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享平台类型
 */
public enum SharePlatformTypeEnum {

    SHARE_PLATFORM_TYPE_WX("1", "微信"),
    SHARE_PLATFORM_TYPE_WX_CIRCLE("2", "朋友圈"),
    SHARE_PLATFORM_TYPE_QQ("3", "QQ"),
    SHARE_PLATFORM_TYPE_QR_CODE("4", "二维码");
    private static final Map<String, SharePlatformTypeEnum> toEnum = new HashMap<>();

    static {
        for (SharePlatformTypeEnum spte : values()) {
            toEnum.put(spte.type, spte);
        }
    }

    private String type;
    private String desc;

    SharePlatformTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String type() {
        return this.type;
    }

    public String desc() {
        return this.desc;
    }

    /**
     * Codes must match a key exactly; anything else, including null, falls back to
     * SHARE_PLATFORM_TYPE_WX, so "3" gives QQ while "5" gives WX.
     */
    public static SharePlatformTypeEnum fromStatus(String type) {
        if (toEnum.get(type) == null) {
            return SHARE_PLATFORM_TYPE_WX;
        }
        return toEnum.get(type);
    }
}
