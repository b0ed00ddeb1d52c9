package com.zalroria.smbus.base.api;

import android.content.Context;
import android.util.Log;

/**
 * Reports unexpected (non-server) failures. The stack trace goes to the error log.
 */
public class BusErrorHandler {

    private static final String TAG = "BusErrorHandler";

    public static void uploadErrorStackMessage(Context context, Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
