package com.garvira.comm.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SPSystemUtil {

    /** A system property (android.os.SystemProperties), "" when unset or unreadable. */
    public static String getProperty(String key) {
        try {
            return SPStringUtil.opt((String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isRunInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Sleeps, ending early without error when interrupted. */
    public static void sleepEx(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Packages of the active device administrators. */
    public static List<String> getActiveAdminPkgnames(Context context) {
        List<String> out = new ArrayList<>();
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm.getActiveAdmins();
        if (admins != null) {
            for (ComponentName admin : admins) {
                out.add(admin.getPackageName());
            }
        }
        return out;
    }
}
