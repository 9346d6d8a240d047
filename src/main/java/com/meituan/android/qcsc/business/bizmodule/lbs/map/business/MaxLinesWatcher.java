/*
 * bind must come before resume, or resume does nothing. resume pushes a location at once: the
 * mock, or each enabled provider's last known fix. Without a mock it also registers for updates.
 * pause unregisters, and the running flag lets updates reach the listener only between resume and
 * pause.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.meituan.android.qcsc.business.bizmodule.lbs.location.LocationHelper;

/**
 * Feeds the rider's location to a map page while it is in front: the mock location of the
 * developer screen (enable_location_mock, location_mock_lat, _lng, _accuracy) when it is on, else
 * the device's. Once the map can be zoomed neither in nor out, the accuracy circle is hidden.
 */
public class MaxLinesWatcher implements LocationListener {
    private Activity activity;
    private ContentChangeListener<Object> listener;
    /**
     * Checked in onLocationChanged so that callbacks arriving after pause are dropped.
     */
    private boolean running;

    public void bind(Activity activity, ContentChangeListener<Object> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void notifyState(boolean canZoomOut, boolean canZoomIn) {
        // The circle is hidden only when both zoom directions are blocked; any other combination
        // leaves it as it is.
        if (listener != null && !canZoomOut && !canZoomIn) {
            listener.hideAccuracyCircle();
        }
    }

    public void resume() {
        if (activity == null || listener == null) {
            return;
        }
        // Set before the first onLocationChanged, which would otherwise discard the pushed
        // location.
        running = true;
        Location mock = LocationHelper.getInstance().getMockLocation(activity);
        // A mock is delivered once and no provider is registered, so the marker stays at the mock
        // point.
        if (mock != null) {
            onLocationChanged(mock);
            return;
        }
        // Without permission nothing is delivered, though running stays true.
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
            // Minimum interval 2000 ms, minimum distance 0 m, with callbacks on the main looper.
            // The same listener is registered for every provider.
            manager.requestLocationUpdates(provider, 2000L, 0f, this, Looper.getMainLooper());
        }
    }

    public void pause() {
        running = false;
        // removeUpdates runs even when resume registered nothing.
        if (activity != null) {
            ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (running) {
            // listener cannot be null here, because running is only set after resume's bind check.
            listener.updateLocationMarker(location);
            listener.updateAccuracyCircle(location);
        }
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
