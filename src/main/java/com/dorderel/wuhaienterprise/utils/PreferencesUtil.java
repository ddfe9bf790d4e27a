package com.dorderel.wuhaienterprise.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session and settings the screens share (TOKEN, EMPCODE, USERNAME, DEPARTMENTID,
 * DEPARTMENTNAME, IFCANCEL, IFAUTHORITY).
 */
public class PreferencesUtil {

    private static final String NAME = "wuhai";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Forgets the session: what a log-out or an expired token leaves. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
