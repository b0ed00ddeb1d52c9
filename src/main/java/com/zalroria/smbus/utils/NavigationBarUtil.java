package com.zalroria.smbus.utils;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

/**
 * 底部导航栏
 */
public class NavigationBarUtil {

    /**
     * Settings.Secure "navigation_mode": 0 three buttons, 1 two buttons, 2 gestures.
     */
    private static final int NAVIGATION_MODE_GESTURAL = 2;

    /**
     * True when the system uses gesture navigation instead of navigation buttons.
     */
    public static boolean navigationGestureEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == NAVIGATION_MODE_GESTURAL;
    }

    /**
     * Height of the navigation bar in pixels, from the system dimension; 0 when there is none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
