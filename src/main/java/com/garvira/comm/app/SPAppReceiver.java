/*
 * Receives system broadcasts for packages being added, replaced or removed, and passes each event
 * with its package name to the listeners whose action mask includes that event. startRecv
 * registers one receiver on the application context, and stopRecv unregisters it and drops all
 * listeners. Both are synchronized on the class, so at most one receiver is registered through
 * them at a time.
 */
package com.garvira.comm.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garvira.PLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SPAppReceiver extends BroadcastReceiver {
    public static interface OnAppChangedListener {
        public int getAction();

        public void onAppChanged(int act, String pkg);
    }

    private static final String APPRECEIVER_PERMISSION = "com.qihoo.antivirus.update.permission.qvs_sdk_token";
    /**
     * The action constants are distinct bits, so a listener's getAction can combine them:
     * ACTION_APP_ADDED | ACTION_APP_REMOVED is 0x05.
     */
    public static final int ACTION_APP_ADDED = 0x01;
    public static final int ACTION_APP_REPLACED = 0x02;
    public static final int ACTION_APP_REMOVED = 0x04;

    /**
     * Wrapped in a synchronized list so each single add, remove and clear call is serialized;
     * onReceive iterates over a copy.
     */
    private static List<OnAppChangedListener> listeners = Collections
            .synchronizedList(new ArrayList<OnAppChangedListener>());
    private static SPAppReceiver instance = null;

    public static void addListener(OnAppChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void clearListener() {
        listeners.clear();
    }

    public static void removeListener(OnAppChangedListener listener) {
        listeners.remove(listener);
    }

    public synchronized static void startRecv(Context ctx) {
        if (instance == null) {
            instance = new SPAppReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, and the filter matches only intents
            // with that scheme.
            filter.addDataScheme("package");
            ctx.getApplicationContext().registerReceiver(instance, filter);
        }
    }

    public synchronized static void stopRecv(Context ctx) {
        if (instance != null) {
            ctx.getApplicationContext().unregisterReceiver(instance);
            instance = null;
            listeners.clear();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int act = 0;
        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
            act |= ACTION_APP_ADDED;
        } else if ("android.intent.action.PACKAGE_REPLACED".equals(intent
                .getAction())) {
            act |= ACTION_APP_REPLACED;
        } else if ("android.intent.action.PACKAGE_REMOVED".equals(intent
                .getAction())) {
            act |= ACTION_APP_REMOVED;
        }

        String ds = intent.getDataString();
        // Unknown actions leave act at 0 and are ignored, as are intents with no data.
        if (act > 0 && ds != null) {
            // Strips the scheme, so "package:com.example.app" becomes "com.example.app".
            int idx = ds.indexOf(":");
            if (idx != -1) {
                ds = ds.substring(idx + 1);
            }

            // Looping over a copy lets a listener remove itself or others during its callback; an
            // exception from one listener is logged and the rest still run.
            for (OnAppChangedListener l : new ArrayList<OnAppChangedListener>(listeners)) {
                try {
                    // A listener returning 0x05 gets REMOVED events (0x05 & 0x04 = 4) but not
                    // REPLACED ones (0x05 & 0x02 = 0).
                    if ((l.getAction() & act) > 0) {
                        l.onAppChanged(act, ds);
                    }
                } catch (Exception e) {
                    PLog.v(e);
                }
            }
        }
    }
}
