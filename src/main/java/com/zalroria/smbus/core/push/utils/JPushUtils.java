/*
 * Asks NotificationManagerCompat whether the app may post notifications. It logs the device model,
 * SDK, release and package name when they are allowed, or a prompt when they are not, and then
 * returns that flag.
 */
package com.zalroria.smbus.core.push.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

/**
 * JPush实用工具
 */
public class JPushUtils {

    /**
     * 检查通知权限
     *
     * @param context context
     * @return true 已经开启了
     */
    public static boolean checkNotifySetting(Context context) {
        boolean isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (isEnable) {
            Log.e("JPushUtils", "通知权限已经被打开"
                    + "\n手机型号:" + Build.MODEL
                    + "\nSDK版本:" + Build.VERSION.SDK
                    + "\n系统版本:" + Build.VERSION.RELEASE
                    + "\n软件包名:" + context.getPackageName());
        } else {
            Log.e("JPushUtils", "还没有开启通知权限，点击去开启");
        }
        // The result is only logged here, and callers decide what to do when it is false.
        return isEnable;
    }
}
