package com.dorderel.wuhaienterprise.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The one Wi-Fi state receiver the clock screen unregisters when it goes away. Nothing registers
 * it, so it receives nothing.
 */
public class WifiBrocastReceiver extends BroadcastReceiver {

    private static final WifiBrocastReceiver RECEIVER = new WifiBrocastReceiver();

    public static BroadcastReceiver getWifiReceiver() {
        return RECEIVER;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
