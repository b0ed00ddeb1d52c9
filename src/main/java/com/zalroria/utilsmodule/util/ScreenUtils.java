/*
 * Converts dp to px from the display density, and reads window size, status bar height and system
 * brightness. It also sets the brightness of a single activity's window. The three brightness
 * setters all go through changeAppBrightness, which writes into the window's layout attributes.
 */
package com.zalroria.utilsmodule.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸、密度、亮度工具类
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.6 px
        // becomes 11 and 10.4 px becomes 10.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * 窗口宽度（px）
     */
    public static float getWindowWidth(Context context) {
        return getWindowMetrics(context).widthPixels;
    }

    /**
     * 窗口高度（px）
     */
    public static float getWindowHeight(Context context) {
        return getWindowMetrics(context).heightPixels;
    }

    private static DisplayMetrics getWindowMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics fills the passed DisplayMetrics in place from the default display of this
        // context's WindowManager.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // The platform dimension is looked up by name, and an id of 0 means it was not found,
        // giving 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 系统屏幕亮度，0~255
     */
    public static int getSystemBrightness(Context context) {
        try {
            // A missing setting throws SettingNotFoundException, which is logged and returned as
            // 0.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 设置当前窗口亮度，brightness 取 0~1
     */
    public static void changeAppBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        // Writing the attributes back to the window is what applies the change; editing lp alone
        // has no effect.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 当前窗口亮度调到最大
     */
    public static void changeAppBrightnessMax(Activity activity) {
        // BRIGHTNESS_OVERRIDE_FULL is 1.0, the top of the 0~1 range.
        changeAppBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    /**
     * 恢复为跟随系统亮度
     */
    public static void changeAppBrightnessBefore(Activity activity) {
        // BRIGHTNESS_OVERRIDE_NONE is a negative value meaning no override, so the window goes
        // back to following the system setting.
        changeAppBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }
}
