/*
 * Stand-in for AMap's location client (a device): the served client cannot find a location in the JVM (it
 * needs the phone's radios and AMap's cloud), so this one reports the device location set in the system
 * property "device.location" ("lat,lng,city"; the pom sets it), on the main thread, once or every interval.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            listener.onLocationChanged(deviceLocation());
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The fix the device reports: the "device.location" setting. */
    static AMapLocation deviceLocation() {
        String[] setting = System.getProperty("device.location", "0,0,").split(",", 3);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(setting[0].trim()));
        location.setLongitude(Double.parseDouble(setting[1].trim()));
        location.setCity(setting.length > 2 ? setting[2].trim() : "");
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
