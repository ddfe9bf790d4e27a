/*
 * Sends errors to Log.e under the caller's tag and other lines to Log.i under the tag ELLog.
 */
package com.dorderel.wuhaienterprise.utils;

import android.util.Log;

/**
 * The socket client's log.
 */
public class ELLog {

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void println(String msg) {
        Log.i("ELLog", String.valueOf(msg));
    }
}
