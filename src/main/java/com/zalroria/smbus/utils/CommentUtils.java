package com.zalroria.smbus.utils;

/**
 * 通用方法
 */
public class CommentUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * True when called again within 1 s of the last accepted click, so that click is ignored.
     * Only accepted clicks move the window.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
