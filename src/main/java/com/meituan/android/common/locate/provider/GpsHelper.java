/*
 * Requests one GPS fix on the main looper while no request is pending, and ends the pending
 * request when any fix arrives, whether from the platform listener or handed in by the locator.
 * Each fix is cached with the current time as the newest GPS location.
 */
package com.meituan.android.common.locate.provider;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.meituan.android.common.locate.util.LogUtils;

/**
 * Turns the GPS on until it gives a fix: the locator starts it when it wants a fresh position and
 * tells it each GPS fix, which is kept as the newest (CacheLocationInfoProvider) and ends the wait.
 */
public class GpsHelper implements LocationListener {
    private final Context context;
    private final LocationManager locationManager;
    /**
     * True from a successful request until a fix ends it; it keeps start from stacking requests.
     */
    private boolean waiting;

    public GpsHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void start() {
        // Needs fine location permission; without it, or with the GPS provider off, nothing is
        // requested and waiting stays false.
        if (waiting || locationManager == null
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
                waiting = true;
            }
        } catch (Throwable e) {
            LogUtils.log(GpsHelper.class, e);
        }
    }

    public synchronized void onGpsResultGot(Location location) {
        if (location == null) {
            return;
        }
        // Cached with the time it was received, not the fix's own time, and cached even when no
        // request was pending.
        CacheLocationInfoProvider.setLastGpsCachedLocation(location, System.currentTimeMillis());
        if (waiting) {
            waiting = false;
            try {
                // Drops the pending single request, so a fix handed in by the locator also ends
                // the GPS wait.
                locationManager.removeUpdates(this);
            } catch (Throwable e) {
                LogUtils.log(GpsHelper.class, e);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        onGpsResultGot(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
