/*
 * Launches AMap, Baidu Map or Tencent Map with a route from the user's position to a named
 * destination. Each route is a URI intent pinned to that app's package through startMapApp, and
 * the isInstalled checks tell which apps are present. The conversion helpers turn GPS (WGS-84) or
 * GCJ-02 coordinates into BD-09, which the Baidu routes expect. The rest formats distances, builds
 * map bounds that leave room below a route, and keeps a one-time flag in preferences for the
 * location permission prompt.
 */
package com.zalroria.smbus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.zalroria.utilsmodule.util.PreferencesUtils;

import java.text.DecimalFormat;

/**
 * 地图相关：第三方地图导航、坐标系转换、距离显示、地图范围
 */
public class MapUtils {

    /**
     * These package names serve both the installed check and Intent.setPackage, so each navigation
     * intent can open only that map app.
     */
    private static final String PACKAGE_AMAP = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PACKAGE_TENCENT_MAP = "com.tencent.map";

    private static final double PI = Math.PI;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * Krasovsky 1940 ellipsoid used by GCJ-02.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private static final String KEY_FIRST_REQUEST_LOCATION = "firstRequestLocationPermission";

    public static boolean isInstalledAMap(Context context) {
        return isInstalled(context, PACKAGE_AMAP);
    }

    public static boolean isInstalledBaiduMap(Context context) {
        return isInstalled(context, PACKAGE_BAIDU_MAP);
    }

    public static boolean isInstalledTencentMap(Context context) {
        return isInstalled(context, PACKAGE_TENCENT_MAP);
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is installed,
     * which maps to false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图驾车导航，坐标为GCJ-02
     */
    public static void callAMapNavigation(Context context, double startLat, double startLng, double endLat, double endLng, String endName) {
        // The source app name is the app's label. The destination name is URI-encoded so that
        // Chinese text and characters such as & stay inside their parameter.
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                + "&slat=" + startLat + "&slon=" + startLng + "&sname=" + Uri.encode("我的位置")
                + "&dlat=" + endLat + "&dlon=" + endLng + "&dname=" + Uri.encode(endName)
                + "&dev=0&t=0";
        startMapApp(context, uri, PACKAGE_AMAP);
    }

    /**
     * 百度地图驾车导航，坐标为BD-09
     */
    public static void callBaiduMapNavigation(Context context, double startLat, double startLng, double endLat, double endLng, String endName) {
        callBaiduMap(context, startLat, startLng, endLat, endLng, endName, "driving");
    }

    /**
     * 百度地图步行导航，坐标为BD-09
     */
    public static void callBaiduMapWalkNavigation(Context context, double startLat, double startLng, double endLat, double endLng, String endName) {
        callBaiduMap(context, startLat, startLng, endLat, endLng, endName, "walking");
    }

    private static void callBaiduMap(Context context, double startLat, double startLng, double endLat, double endLng, String endName, String mode) {
        // origin and destination each pack "latlng:lat,lng|name:..." into one value, encoded as a
        // whole so the | and the name survive. coord_type=bd09ll marks the coordinates as already
        // BD-09, so GCJ-02 or GPS points must go through gcj02_To_Bd09 or gps84_To_bd09 first.
        String uri = "baidumap://map/direction?origin=" + Uri.encode("latlng:" + startLat + "," + startLng + "|name:我的位置")
                + "&destination=" + Uri.encode("latlng:" + endLat + "," + endLng + "|name:" + endName)
                + "&coord_type=bd09ll&mode=" + mode + "&src=" + context.getPackageName();
        startMapApp(context, uri, PACKAGE_BAIDU_MAP);
    }

    /**
     * 腾讯地图驾车导航，坐标为GCJ-02
     */
    public static void callTencentMapNavigation(Context context, double startLat, double startLng, double endLat, double endLng, String endName) {
        callTencentMap(context, startLat, startLng, endLat, endLng, endName, "drive");
    }

    /**
     * 腾讯地图步行导航，坐标为GCJ-02
     */
    public static void callTencentWalkMapNavigation(Context context, double startLat, double startLng, double endLat, double endLng, String endName) {
        callTencentMap(context, startLat, startLng, endLat, endLng, endName, "walk");
    }

    private static void callTencentMap(Context context, double startLat, double startLng, double endLat, double endLng, String endName, String type) {
        // Coordinates go as plain "lat,lng" pairs in GCJ-02, and only the names are encoded.
        String uri = "qqmap://map/routeplan?type=" + type
                + "&from=" + Uri.encode("我的位置") + "&fromcoord=" + startLat + "," + startLng
                + "&to=" + Uri.encode(endName) + "&tocoord=" + endLat + "," + endLng
                + "&referer=" + context.getPackageName();
        startMapApp(context, uri, PACKAGE_TENCENT_MAP);
    }

    private static void startMapApp(Context context, String uri, String packageName) {
        // With a package set, startActivity throws ActivityNotFoundException if that app is not
        // installed, so the matching isInstalled method should be checked first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // A Context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * GCJ-02（高德、腾讯）转 BD-09（百度）
     *
     * @return {纬度, 经度}
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        // Treats (lng, lat) as a point in a plane, perturbs its radius z and angle theta by small
        // position-dependent terms, then shifts the result. The input and the returned array are
        // both in {lat, lng} order, while the math uses lng as x.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }

    /**
     * WGS-84（GPS）转 BD-09（百度），经由GCJ-02
     *
     * @return {纬度, 经度}
     */
    public static double[] gps84_To_bd09(double lat, double lng) {
        double[] gcj = gps84_To_Gcj02(lat, lng);
        return gcj02_To_Bd09(gcj[0], gcj[1]);
    }

    /**
     * Points outside China are returned unchanged, as GCJ-02 only offsets inside China.
     */
    private static double[] gps84_To_Gcj02(double lat, double lng) {
        // outOfChina tests a latitude and longitude rectangle, so whether a point is shifted
        // depends only on those bounds.
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        // transformLat and transformLng give the offset in metres as a function of the position
        // relative to longitude 105 and latitude 35.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts the metre offsets into degrees. magic * sqrtMagic is (1 - EE·sin²lat)^1.5, so
        // the latitude divisor is the meridian radius A(1-EE)/(1-EE·sin²lat)^1.5 times PI/180. The
        // longitude divisor is the parallel's radius A/sqrt(1-EE·sin²lat)·cos(lat) times PI/180.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 距离显示，例如 850 → "850m"，1234 → "1.23km"
     */
    public static String getDistances(long meters) {
        // From 1000 up the value switches to kilometres with at most two decimals and no trailing
        // zeros, e.g. 1000 → "1km" and 1500 → "1.5km". Below that the raw metres are shown, e.g. 0
        // → "0m".
        if (meters >= 1000) {
            return new DecimalFormat("##.##").format(meters * 0.001) + "km";
        }
        return meters + "m";
    }

    /**
     * 距离显示（中文单位），例如 850 → "850米"，1234 → "1.23公里"
     */
    public static String getDistancesChinese(long meters) {
        // Same threshold and format as getDistances; only the unit words differ, e.g. 2000 →
        // "2公里".
        if (meters >= 1000) {
            return new DecimalFormat("##.##").format(meters * 0.001) + "公里";
        }
        return meters + "米";
    }

    /**
     * Bounds around the two points, widened downwards (to the south) by factor times their
     * latitude span, so the route sits above a bottom sheet. A larger factor leaves more room
     * below, e.g. 1.1 when the sheet is open and 0.3 when it is collapsed.
     */
    public static LatLngBounds createBounds(double lat1, double lng1, double lat2, double lng2, float factor) {
        double north = Math.max(lat1, lat2);
        double south = Math.min(lat1, lat2);
        // With lat1 30, lat2 31 and factor 1.1, the span is 1 and south2 = 30 - 1.1 = 28.9. The
        // extra point reuses lng1, so only the southern edge moves and the two points alone set
        // the east-west extent. When both latitudes match, the span is 0 and nothing is added.
        double south2 = south - (north - south) * factor;
        return LatLngBounds.builder()
                .include(new LatLng(lat1, lng1))
                .include(new LatLng(lat2, lng2))
                .include(new LatLng(south2, lng1))
                .build();
    }

    /**
     * True only the first time it is called on this install, so the location permission is
     * asked for once and not again on every screen entry.
     */
    public static boolean isFirstRequestLocationPermission(Activity activity) {
        // The default true covers a fresh install with no stored value; writing false right away
        // makes every later call return false.
        boolean first = PreferencesUtils.getBoolean(activity, KEY_FIRST_REQUEST_LOCATION, true);
        if (first) {
            PreferencesUtils.putBoolean(activity, KEY_FIRST_REQUEST_LOCATION, false);
        }
        return first;
    }
}
