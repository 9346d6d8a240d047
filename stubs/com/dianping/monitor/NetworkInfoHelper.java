// Stand-in for the metrics SDK's network state helper: reads the ConnectivityManager.
package com.dianping.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkInfoHelper {
    private final Context context;

    public NetworkInfoHelper(Context context) {
        this.context = context;
    }

    private static NetworkInfo active(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = context == null ? null : active(context);
        return info != null && info.isConnected();
    }

    public String getNetworkInfo() {
        NetworkInfo info = context == null ? null : active(context);
        return info == null ? "none" : info.getTypeName() + "/" + info.getSubtypeName();
    }
}
