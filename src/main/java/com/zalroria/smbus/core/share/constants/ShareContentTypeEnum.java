/*
 * Maps the numeric share content codes 1 to 7 to constants with descriptions. Reverse lookup uses
 * a static map built once from values().
 */
package com.zalroria.smbus.core.share.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享内容类型：1、文字类型分享；
 * 2、图片类型分享；
 * 3、音乐类型分享；
 * 4、视频类型分享；
 * 5、网页类型分享；
 * 6、小程序类型分享；
 * 7、音乐视频类型分享；
 */
public enum ShareContentTypeEnum {

    SHARE_TEXT(1, "文字类型分享"),
    SHARE_PHOTO(2, "图片类型分享"),
    SHARE_MUSIC(3, "音乐类型分享"),
    SHARE_VIDEO(4, "视频类型分享"),
    SHARE_WEB(5, "网页类型分享"),
    SHARE_MINI_PROGRAM(6, "小程序类型分享"),
    SHARE_MEDIA(7, "音乐视频类型分享");
    /**
     * Filled in by the static block; if two constants had the same code, the later one would win.
     */
    private static final Map<Integer, ShareContentTypeEnum> toEnum = new HashMap<>();

    static {
        for (ShareContentTypeEnum scte : values()) {
            toEnum.put(scte.type, scte);
        }
    }

    private int type;
    private String desc;

    ShareContentTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int type() {
        return this.type;
    }

    public String desc() {
        return this.desc;
    }

    /**
     * Unknown codes fall back to SHARE_WEB instead of null: fromStatus(9) returns SHARE_WEB, just
     * like fromStatus(5), while fromStatus(2) returns SHARE_PHOTO.
     */
    public static ShareContentTypeEnum fromStatus(int type) {
        if (toEnum.get(type) == null) {
            return SHARE_WEB;
        }
        return toEnum.get(type);
    }
}
