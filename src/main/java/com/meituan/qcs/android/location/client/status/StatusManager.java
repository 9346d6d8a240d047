/*
 * Tracks named device states (foreground, gps, wifi, cell, screen) as integer codes and tells
 * registered listeners only when a code changes. Each update method reads a system service or a
 * permission check and passes its result to reportStatus. reportStatus keeps the last code per
 * name in statusCodes and uses it to drop repeats. The inner receiver turns system broadcasts into
 * these same updates, writing into the owning manager's state.
 */
package com.meituan.qcs.android.location.client.status;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusManager {
    public Context context;
    public List<StatusListener> listeners;
    /**
     * Last code reported for each status name; a name is absent until its first report.
     */
    public Map<String, Integer> statusCodes;

    public StatusManager(Context context) {
        listeners = new ArrayList<>();
        statusCodes = new HashMap<>();
        // Holds the application context so the manager does not keep a short-lived Context, such
        // as an Activity, alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 状态未变化时不通知监听者
     */
    public final void reportStatus(String name, int status, String description) {
        // A name never reported before yields null, so its first report always goes through;
        // reporting gps 1 twice notifies only once.
        Integer previousStatus = statusCodes.get(name);
        if (previousStatus != null && previousStatus == status) {
            return;
        }
        if (LogUtils.isLogEnabled()) {
            LogUtils.log("status change: name=" + name + " code=" + status + " desc=" + description);
        }
        // The new code is stored before notifying, so a listener that re-reports the same name and
        // code during the loop is dropped as a repeat.
        statusCodes.put(name, status);
        // Iterating a copy lets listeners add or remove listeners from inside onStatusChanged
        // without a ConcurrentModificationException.
        List<StatusListener> statusListenersSnapshot = new ArrayList<>(listeners);
        for (StatusListener statusListener : statusListenersSnapshot) {
            statusListener.onStatusChanged(name, status, description);
        }
    }

    public void updateForegroundStatus(boolean foregroundState) {
        if (foregroundState) {
            reportStatus("foreground", 1, "foreground");
        } else {
            reportStatus("foreground", 0, "background");
        }
    }

    public final void updateGpsStatus() {
        // Any failure in isProviderEnabled counts as disabled, so gps is reported as 0.
        final boolean gpsEnabled = isProviderEnabled(LocationManager.GPS_PROVIDER);
        final String description = gpsEnabled ? "gps enabled" : "gps disable";
        reportStatus("gps", gpsEnabled ? 1 : 0, description);
    }

    /**
     * 判断GPS/GEO是否可用
     */
    public final boolean isProviderEnabled(String provider) {
        try {
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager != null && locationManager.isProviderEnabled(provider);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * wifi扫描是否始终可用
     */
    public final boolean isWifiScanAvailable() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // True when the system allows Wi-Fi scans even while Wi-Fi itself is switched off.
        return wifiManager != null
                && wifiManager.isScanAlwaysAvailable();
    }

    public final void updateWifiStatus() {
        // Check order decides the code: scan availability wins with 6 even without permission,
        // then 2 for denied permission, else 0; code 1 comes only from a Wi-Fi enabled broadcast.
        if (isWifiScanAvailable()) {
            reportStatus("wifi", 6, "wifi scan enabled");
        } else if (isLocationPermissionDenied()) {
            reportStatus("wifi", 2, "permission denied");
        } else {
            reportStatus("wifi", 0, "wifi disable");
        }
    }

    public final void updateCellStatus() {
        // Yields only 2 or 0; code 1 for cell comes only from updateCellConnectivity seeing a
        // connected mobile network.
        if (isLocationPermissionDenied()) {
            reportStatus("cell", 2, "permission denied");
        } else {
            reportStatus("cell", 0, "cell disabled");
        }
    }

    public final boolean isLocationPermissionDenied() {
        // Only coarse location is checked; a granted coarse permission counts as not denied.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Non-static inner class, so each receiver is bound to one StatusManager and its reports land
     * in that manager's statusCodes.
     */
    public class StatusBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                reportStatus("screen", 1, "screen no");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                reportStatus("screen", 0, "screen off");
            } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                updateGpsStatus();
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                handleWifiState(intent);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                updateCellConnectivity();
            }
        }

        public final void handleWifiState(Intent intent) {
            // A missing extra defaults to 0, which is WIFI_STATE_DISABLING and falls to the
            // ignored default branch.
            int wifiState = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE, 0);
            LogUtils.log("wifiState: " + wifiState);
            switch (wifiState) {
                // Enabled reports 1 directly; disabled recomputes through updateWifiStatus, which
                // may give 6, 2 or 0; transitional states change nothing.
                case WifiManager.WIFI_STATE_ENABLED:
                    reportStatus("wifi", 1, "wifi enabled");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    updateWifiStatus();
                    break;
                default:
                    break;
            }
        }

        public final void updateCellConnectivity() {
            ConnectivityManager cm = (ConnectivityManager) StatusManager.this.context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetworkInfo = null;
            if (cm != null) {
                // Returns null on devices without a mobile network type, which falls through to
                // updateCellStatus.
                mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            }
            // A connected mobile network gives 1; otherwise the code depends only on the location
            // permission, 2 or 0.
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                reportStatus("cell", 1, "cell enabled");
            } else {
                updateCellStatus();
            }
        }

    }

}
