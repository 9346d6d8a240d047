// The app's network quality monitor (its package holds no file of the first commit, so it stands
// with the stand-ins): the speed of the last sizeable transfer, graded, and whether the device is
// connected.
package com.meituan.android.phoenix.atom.net.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.singleton.ApplicationSingleton;

public final class NetConnectManager {
    private static final NetConnectManager INSTANCE = new NetConnectManager();
    private volatile double speedKbps;

    private NetConnectManager() {
    }

    public static NetConnectManager getInstance() {
        return INSTANCE;
    }

    /** bytes received in millis milliseconds. */
    public void reportTraffic(long bytes, long millis) {
        if (bytes > 0 && millis > 0) {
            speedKbps = bytes * 8.0 / millis;
        }
    }

    public double getNetworkSpeed() {
        return speedKbps;
    }

    public NetworkQuality getNetworkQuality() {
        double speed = speedKbps;
        if (speed <= 0) {
            return NetworkQuality.UNKNOWN;
        }
        if (speed < 150) {
            return NetworkQuality.POOR;
        }
        if (speed < 550) {
            return NetworkQuality.MODERATE;
        }
        return speed < 2000 ? NetworkQuality.GOOD : NetworkQuality.EXCELLENT;
    }

    public boolean isNetworkConnected() {
        Context context = ApplicationSingleton.getInstance();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
