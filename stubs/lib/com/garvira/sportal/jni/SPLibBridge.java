// Stand-in for the SDK's native bridge (not the real native library): there is no native VPN
// core and no local proxy, so the bridge reports the network as hooked (SPHttpClient then opens
// direct connections) and proxy port 0.
package com.garvira.sportal.jni;

import android.content.Context;

public class SPLibBridge {

    /** The native library would reload its settings for the new OEM name; there is none. */
    public static void reInitLibrary(Context context, String config) {
    }

    public static int getProxyPort() {
        return 0;
    }

    public static boolean isNetHooking() {
        return true;
    }
}
