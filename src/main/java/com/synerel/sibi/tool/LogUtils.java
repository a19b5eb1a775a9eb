/*
 * Writes to the platform log at debug, info, warning and error levels; the one-argument forms use
 * the fixed tag "sibi".
 */
package com.synerel.sibi.tool;

import android.util.Log;

/**
 * Log output of the app, under one tag when the caller gives none.
 */
public class LogUtils {
    private static final String TAG = "sibi";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
