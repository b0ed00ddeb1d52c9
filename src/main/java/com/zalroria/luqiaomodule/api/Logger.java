/*
 * Writes each LoggingInterceptor message to Android's error log, tagged "json logger".
 */
package com.zalroria.luqiaomodule.api;

import android.util.Log;

public class Logger implements LoggingInterceptor.Logger {
    String TAG = "json logger";

    @Override
    public void log(String message) {
        Log.e(TAG, message);
    }
}
