/*
 * Holds one process-wide listener that asks the platform's network provider for a single update
 * whenever refresh is called. The update itself is only logged; its effect is that the platform's
 * last known network location is renewed.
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
 * The platform's network location: refresh asks it for one new fix, so that its last known
 * location (which the module's master locator reads) is current.
 */
public class LocationProvider implements LocationListener {
    private static volatile LocationProvider instance;
    private final Context context;
    private final LocationManager locationManager;

    private LocationProvider(Context context) {
        // The application context is kept when there is one, so the shared instance does not hold
        // a shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider(context);
                }
            }
        }
        return instance;
    }

    public void refresh() {
        // Needs coarse location permission; without it, or with the network provider off, refresh
        // does nothing.
        if (locationManager == null
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // No pending flag is kept, so each call places a new single request, delivered on
                // the main looper.
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
            }
        } catch (Throwable e) {
            LogUtils.log(LocationProvider.class, e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is not stored here; readers take it from the platform's last known location.
        LogUtils.d("LocationProvider network location refreshed");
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
