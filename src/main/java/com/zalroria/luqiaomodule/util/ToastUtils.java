/*
 * Shows short messages as a ToastSnackbar centred on the activity's screen. The showEToast
 * overloads drop the call when the activity is null or finishing, or when there is nothing to
 * show, then hand the text to showText. showText anchors the snackbar to the root view from the
 * activity's setContentView. It swaps the view's layout params for centred CoordinatorLayout
 * params with 50-pixel side margins before showing it.
 */
package com.zalroria.luqiaomodule.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalroria.luqiaomodule.util.toast.ToastSnackbar;
import com.zalroria.utilsmodule.util.StringUtils;

/**
 * 提示类
 */
public class ToastUtils {
    private static final String TAG = "ToastUtils";


    /**
     * 错误提示
     */
    public static void showEToast(Activity activity, String values) {
        // Skipping a finishing activity avoids attaching a snackbar to a window that is going
        // away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isEmpty(values)) {
            return;
        }
        showText(activity, values);
    }


    /**
     * 错误提示
     */
    public static void showEToast(Activity activity, int values) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 0 is treated as "no message" and never passed to getString.
        if (values == 0) {
            return;
        }
        showText(activity, activity.getString(values));
    }




    /**
     * The anchor is the first child of android.R.id.content, so an activity with no content view
     * yet gives a null view to ToastSnackbar.make.
     */
    public static void showText(Activity activity, String text) {
        // 获取内容布局
        ViewGroup contentView =  activity.findViewById(android.R.id.content);
        // 获取应用的布局
        View mView = contentView.getChildAt(0);
        ToastSnackbar toastSnackbar = ToastSnackbar.make(mView, text, ToastSnackbar.LENGTH_LONG); // 参数 1.父布局 2.显示文本 3.显示的时长
        View toastView = toastSnackbar.getView();
        ViewGroup.LayoutParams params = toastView.getLayoutParams();
        // Only width and height carry over from the original params; the new object starts with no
        // margins of its own.
        CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(params.width, params.height);
        // Both flags together centre the view horizontally and vertically instead of leaving it at
        // the bottom.
        p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // 设置左右距离
        p.leftMargin = 50;
        // These margins are raw pixels, not dp, so the visible gap shrinks on denser screens.
        p.rightMargin = 50;

        toastView.setLayoutParams(p);
        toastSnackbar.show();
    }
    /**
     * Same layout steps as the two-argument version, but the caller's duration goes straight to
     * ToastSnackbar.make instead of LENGTH_LONG.
     */
    public static void showText(Activity activity, String text,int duration) {
        // 获取内容布局
        ViewGroup contentView =  activity.findViewById(android.R.id.content);
        // 获取应用的布局
        View mView = contentView.getChildAt(0);
        ToastSnackbar toastSnackbar = ToastSnackbar.make(mView, text, duration); // 参数 1.父布局 2.显示文本 3.显示的时长
        View toastView = toastSnackbar.getView();
        ViewGroup.LayoutParams params = toastView.getLayoutParams();
        CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(params.width, params.height);
        p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // 设置左右距离
        p.leftMargin = 50;
        p.rightMargin = 50;

        toastView.setLayoutParams(p);
        toastSnackbar.show();
    }
}
