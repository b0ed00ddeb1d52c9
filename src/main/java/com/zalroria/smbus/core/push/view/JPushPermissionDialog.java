/*
 * Shows a confirm dialog asking the user to turn on notifications; confirming opens the system
 * settings screen for this app's notifications, chosen by Android version.
 */
package com.zalroria.smbus.core.push.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zalroria.luqiaomodule.util.DialogUtils.ZalroriaDialogInterface;
import com.zalroria.smbus.utils.BusDialogUtils;

/**
 * 通知权限弹窗：提示用户开启通知，确认后跳到系统中本应用的通知设置页
 */
public class JPushPermissionDialog {

    /**
     * 创建开启通知权限的对话框
     *
     * @param ldi     宿主页面
     * @param content 提示内容
     */
    public static void createOpenNotifyPermissionDialog(ZalroriaDialogInterface ldi, String content) {
        // The callback ignores result and takes the activity from ldi, so the dialog host is also
        // the activity that launches the settings screen.
        BusDialogUtils.createConfirmDialog(ldi, "开启通知", content, "去开启", "取消",
                result -> openNotifySetting(ldi.activity()));
    }

    /**
     * Android 8.0 起直接打开本应用的通知设置，更早的系统打开应用详情页
     */
    private static void openNotifySetting(Activity activity) {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26, so older systems get the app
        // details page, addressed by a package: URI instead of the EXTRA_APP_PACKAGE extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
