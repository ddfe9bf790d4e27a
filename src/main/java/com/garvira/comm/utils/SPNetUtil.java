package com.garvira.comm.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

public class SPNetUtil {

    /** The wifi MAC as the system reports it, or "" when it cannot be read. */
    public static String getWifiMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return SPStringUtil.opt(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /** Empty, or the fixed value Android 6+ reports instead of the real MAC. */
    public static boolean isEmptyWifiMAC(String mac) {
        mac = SPStringUtil.opt(mac).trim();
        return mac.isEmpty() || "02:00:00:00:00:00".equals(mac) || "00:00:00:00:00:00".equals(mac);
    }

    /** An address for host with the given IPv4 text, without a DNS lookup; null if ip is not IPv4. */
    public static InetAddress buildInet4Address(String host, String ip) {
        try {
            return SPIPUtil.isIPv4(ip) ? InetAddress.getByAddress(host, SPIPUtil.ipToBytes(ip)) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
