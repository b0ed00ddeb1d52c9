/*
 * Detects the first run after an install or upgrade by comparing the app's version code with the
 * value stored under a preference key.
 */
package com.zalroria.utilsmodule.util;

import android.content.Context;

/**
 * 版本相关工具类
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /**
     * 当前版本号与 key 下保存的版本号不同时（新安装或升级后的首次启动）返回 true，并保存当前版本号
     */
    public static boolean isNewVersionFirstLaunch(Context context, String key) {
        int currentVersion = SystemUtils.getVersionCode(context);
        // Stores the new version before returning true, so a second call with the same key returns
        // false. Each key is tracked separately.
        if (PreferencesUtils.getInt(context, key) != currentVersion) {
            PreferencesUtils.putInt(context, key, currentVersion);
            return true;
        }
        return false;
    }
}
