package com.garvira;

import android.util.Log;

/**
 * The SDK's log, under the tag "sportal" (the tag SPLogUtil collects from logcat).
 */
public class PLog {

    private static final String TAG = "sportal";

    public static void v(Throwable e) {
        Log.v(TAG, "", e);
    }

    public static void v(String format, Object... args) {
        Log.v(TAG, String.format(format, args));
    }

    public static void i(Throwable e) {
        Log.i(TAG, "", e);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
