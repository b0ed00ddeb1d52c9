/* Stand-in for AMap's location options (see AMapLocationClient): only once/interval change what it does. */
package com.amap.api.location;

/**
 * Only the once flag and interval are kept here; the other setters drop their argument, which
 * AMap's SDK applies.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    private boolean onceLocation;
    private long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }

    public void setHttpTimeOut(long timeout) {
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }
}
