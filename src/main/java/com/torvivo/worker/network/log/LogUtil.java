/*
 * Sends error, info and debug lines to android.util.Log under one tag; info and debug print a null
 * message as "null".
 */
package com.torvivo.worker.network.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {
    private static final String TAG = "worker";

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
