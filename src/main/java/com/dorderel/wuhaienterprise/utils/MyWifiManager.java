/*
 * Returns the last Wi-Fi scan results, never null.
 */
package com.dorderel.wuhaienterprise.utils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi points the phone sees.
 */
public class MyWifiManager {

    public static List<ScanResult> getWifiList(WifiManager wifiManager) {
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        // A null manager or null results give an empty list, so callers can iterate without a
        // check.
        return results == null ? new ArrayList<ScanResult>() : results;
    }
}
