/*
 * Reads app and device facts: permission state, version code and name, a channel meta-data value,
 * model, first IPv4 address, installed packages, top task activity and running services. It also
 * hashes a file with SHA-1 and opens URLs through VIEW intents. Checked exceptions from package
 * lookups, sockets, streams and activity starts are caught. They then become "", 0, false, null or
 * only a log entry.
 */
package com.zalroria.utilsmodule.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.List;

/**
 * 系统、应用信息工具类
 */
public class SystemUtils {

    private static final String TAG = "SystemUtils";

    /** 渠道号所在的 manifest meta-data 名 */
    private static final String CHANNEL_META_DATA = "JPUSH_CHANNEL";
    /**
     * Package names probed by isAliPayInstalled and isInstalledWeiXin through isInstalledApp.
     */
    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";

    private SystemUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        // Returns true only for PERMISSION_GRANTED; any other result, including denied, gives
        // false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // 0 stands for a failed lookup; otherwise the value is the int versionCode field.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // With flags 0, only basic PackageInfo is fetched for this app's own package, which is
            // enough for the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getPackageInfo", e);
            return null;
        }
    }

    /**
     * 渠道名，取自 AndroidManifest 中的 meta-data，没有时返回 ""
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element has no meta-data entries at all.
            if (info.metaData != null) {
                Object channel = info.metaData.get(CHANNEL_META_DATA);
                if (channel != null) {
                    // toString is used because the platform may parse a numeric manifest value
                    // into a number rather than a String.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getChannelName", e);
        }
        return "";
    }

    /**
     * 手机型号
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时返回 ""
     */
    public static String getIpAddressString() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Loopback and IPv6 addresses are skipped. Interfaces are walked in the order
                    // NetworkInterface returns them, so with several active interfaces the first
                    // match depends on that order.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "getIpAddressString", e);
        }
        return "";
    }

    /**
     * 文件的 SHA-1 摘要（小写十六进制），读取失败返回 ""
     */
    public static String getFileSha1(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(file);
            // Reading in 8 KB chunks hashes large files without holding them in memory.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Only the len bytes actually read are hashed, so a short final read does not
                // include stale buffer contents.
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // The hex encoding matches DigestUtils.md5, giving 40 characters for the 20-byte
                // SHA-1 digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e(TAG, "getFileSha1", e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            // Installation is judged only by whether this lookup throws NameNotFoundException; the
            // returned info is ignored.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalledApp(context, PACKAGE_ALIPAY);
    }

    public static boolean isInstalledWeiXin(Context context) {
        return isInstalledApp(context, PACKAGE_WEIXIN);
    }

    /**
     * className 指定的 Activity 是否在任务栈顶
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most one task is requested, the most recent, whose topActivity is compared below.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            // The comparison is on the fully qualified class name, so a simple name like
            // "MainActivity" never matches.
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }

    /**
     * 类名为 serviceName 的服务是否在运行
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running services are examined, and serviceName must be the fully qualified
        // class name to match.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用系统浏览器打开网址
     */
    public static void openUrlInExternalBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // CATEGORY_BROWSABLE limits resolution to activities that accept links opened from a
        // browser-like context.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity Context, such as an
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no activity can handle the intent, the exception is logged and the caller gets no
            // indication.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openUrlInExternalBrowser: " + url, e);
        }
    }

    /**
     * 用能处理该 scheme 的外部应用（如地图 App）打开链接
     */
    public static void openSchemeUrlInExternalBrowser(Context context, String url) {
        // Without CATEGORY_BROWSABLE, any activity that handles VIEW for this URI's scheme can be
        // chosen.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openSchemeUrlInExternalBrowser: " + url, e);
        }
    }
}
