package com.zalroria.smbus.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备相关
 */
public class BusSystemUtils {

    /**
     * This device's id (Settings.Secure.ANDROID_ID), used as the bound device and sent to H5
     * pages. It stays the same across launches of the app on this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
