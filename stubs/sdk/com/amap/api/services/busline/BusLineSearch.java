/*
 * Stand-in for AMap's search library: the served one asks AMap's cloud, which cannot be reached here.
 * Bus lines are AMap's own data, none of which is here, so a search answers, on the main thread as the
 * library does, the way the library answers a search that finds nothing: success with no lines.
 */
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class BusLineSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) throws AMapException {
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    /** The listener set when the answer arrives hears it. */
    public void searchBusLineAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusLineSearched(new BusLineResult(new ArrayList<BusLineItem>()), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }
}
