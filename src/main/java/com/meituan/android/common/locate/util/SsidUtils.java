package com.meituan.android.common.locate.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

/**
 * The network names (SSIDs) that location requests carry.
 */
public class SsidUtils {

    /** The connected network's name, without the quotes that the platform puts round a UTF-8 name. */
    public static String getSsid(WifiInfo wifiInfo) {
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getSsid(ScanResult scanResult) {
        return scanResult == null ? null : scanResult.SSID;
    }
}
