/*
 * Classifies the connection by checks in order: no context or no connectivity service gives
 * UnKnown, no active or unconnected network gives None, then Wi-Fi, any other non-mobile type
 * gives UnKnown, and a mobile network is graded by its subtype.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of connection the device has now.
 */
public final class NetworkTypes {
    public enum ConnectionType {
        UnKnown, None, Wifi, Net2G, Net3G, Net4G
    }

    private NetworkTypes() {
    }

    public static ConnectionType getConnectionType(Context context) {
        // A null context is treated like a missing service instead of throwing.
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return ConnectionType.UnKnown;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectionType.None;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectionType.Wifi;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return ConnectionType.UnKnown;
        }
        // Only the five listed subtypes count as 2G and only LTE as 4G; every other mobile
        // subtype, including unknown and newer ones, falls to 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionType.Net2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConnectionType.Net4G;
            default:
                return ConnectionType.Net3G;
        }
    }

    /**
     * False for UnKnown as well as None.
     */
    public static boolean isWifi(Context context) {
        return getConnectionType(context) == ConnectionType.Wifi;
    }
}
