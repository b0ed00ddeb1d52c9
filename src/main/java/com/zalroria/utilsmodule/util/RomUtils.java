/*
 * Compares the device manufacturer string with one fixed vendor name, ignoring case.
 */
package com.zalroria.utilsmodule.util;

import android.os.Build;

/**
 * 手机厂商 ROM 判断
 */
public class RomUtils {

    private RomUtils() {
    }

    public static boolean isHUAWEI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
