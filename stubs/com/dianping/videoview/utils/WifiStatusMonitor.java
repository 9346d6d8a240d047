// Stand-in for the video view library's network monitor: the app's connection (none, wifi or mobile),
// read from the connectivity service at each call.
package com.dianping.videoview.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.singleton.ApplicationSingleton;

public class WifiStatusMonitor {
    public enum NetworkType {
        NONE, WIFI, MOBILE
    }

    private static final WifiStatusMonitor INSTANCE = new WifiStatusMonitor();

    public static WifiStatusMonitor getInstance() {
        return INSTANCE;
    }

    public NetworkType getNetworkType() {
        Context context = ApplicationSingleton.getInstance();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }
}
