// Stand-in for the metrics SDK's network type helper: reads the ConnectivityManager.
package com.dianping.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeDetector {
    /** No network, Wi-Fi, mobile. */
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    private final Context context;

    public NetworkTypeDetector(Context context) {
        this.context = context;
    }

    public int getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
        } catch (RuntimeException e) {
            return NONE;
        }
    }
}
