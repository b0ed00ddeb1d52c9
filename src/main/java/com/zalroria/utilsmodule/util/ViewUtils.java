/*
 * Static helpers that hide or show the soft keyboard through InputMethodManager and switch the
 * status bar between dark and light icons.
 */
package com.zalroria.utilsmodule.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘与状态栏工具类
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Takes the window token from view, so any view in the same window works. The flag value 0
        // requests no special hide behaviour.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 为当前获得焦点的 View 弹出软键盘
     */
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view is used instead, so the call always has a view to
        // pass.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * dark 为 true 时状态栏图标、文字为深色，false 时为浅色（API 23 起生效）
     */
    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags and toggles only the light-status-bar bit, so other system
            // UI flags are kept.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
