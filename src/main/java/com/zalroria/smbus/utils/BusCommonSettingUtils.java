package com.zalroria.smbus.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.webkit.WebSettings;

/**
 * 页面和WebView的通用设置
 */
public class BusCommonSettingUtils {

    /**
     * Common window setting for the app's screens: the soft keyboard is not shown when a screen
     * opens; it comes up only when the user taps an input.
     */
    public static void initActivitySetting(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Settings for the app's H5 pages: JavaScript and DOM storage on, pages fitted to the screen
     * width, text not scaled by the system font size, and no password saving.
     */
    public static void initWebViewSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
