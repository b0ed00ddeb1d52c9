/*
 * Reports whether location providers or the system location switch are on, and converts WGS-84
 * coordinates to GCJ-02. The conversion evaluates two polynomial-plus-sine series at the position
 * measured relative to (35, 105). It then turns those offsets into degrees using radii of
 * curvature built from A and EE, and adds them to the input. Points outside a fixed
 * latitude/longitude rectangle are returned unchanged.
 */
package com.zalroria.utilsmodule.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 定位开关与坐标转换工具类
 */
public class GPSUtils {

    /** 克拉索夫斯基椭球长半轴 */
    private static final double A = 6378245.0;
    /** 克拉索夫斯基椭球第一偏心率平方 */
    private static final double EE = 0.00669342162296594323;

    private GPSUtils() {
    }

    /**
     * GPS 或网络定位是否打开
     */
    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider counts as open, so a device with only network location enabled returns
        // true.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 系统定位服务总开关是否打开
     */
    @SuppressWarnings("deprecation")
    public static boolean isLocationEnabled(Context context) {
        // From API 28 the LocationManager exposes the master switch directly. Older releases read
        // the LOCATION_MODE secure setting, where a missing value is treated as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm.isLocationEnabled();
        }
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        return mode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * WGS-84 坐标转 GCJ-02（火星坐标），返回 {纬度, 经度}；中国境外坐标不转换
     */
    public static double[] gps84_To_Gcj02(double lat, double lon) {
        // The same lat/lon pair is returned in a new array, so callers always get {lat, lon} back.
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // magic*sqrtMagic equals (1 - EE*sin²φ)^1.5, so A(1-EE) divided by it is the meridian
        // radius of curvature. Dividing the offset by radius*π/180 converts it to degrees of
        // latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // A/sqrtMagic*cos φ is the radius of the parallel at this latitude, so this step converts
        // the offset to degrees of longitude.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static boolean outOfChina(double lat, double lon) {
        // This is a plain rectangle test: a point counts as outside as soon as either coordinate
        // leaves its range.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * gps84_To_Gcj02 passes x = lon-105 and y = lat-35; the result is the raw latitude offset
     * before conversion to degrees.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * This is the longitude counterpart of transformLat; it takes the same x and y and returns the
     * raw longitude offset.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
