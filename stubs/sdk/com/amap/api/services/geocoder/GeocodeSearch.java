/*
 * Stand-in for AMap's search library: the served one asks AMap's cloud, which cannot be reached here.
 * Reverse geocoding names the queried point from the device's city (the system property
 * "device.location", "lat,lng,city", which the location stand-in reports too) and answers on the main
 * thread, as the library does.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {

    /** AMap's own coordinate system. */
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers the point the query holds now; the listener set when the answer arrives hears it. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        String[] setting = System.getProperty("device.location", "0,0,").split(",", 3);
        final RegeocodeResult result = new RegeocodeResult(
                new RegeocodeAddress(setting.length > 2 ? setting[2].trim() : "", query.getPoint()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
