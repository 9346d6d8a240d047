/*
 * Declares wrapped LocationManager calls: last known location, provider listing, checks and
 * selection, repeated or one-shot location requests, GPS status listeners and GNSS status
 * callbacks. Several methods carry the Locate.once annotation. The GNSS callbacks are marked for
 * API 24 and isLocationEnabled for API 28.
 */
package com.meituan.android.privacy.interfaces;

import android.location.Criteria;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import java.util.List;

public interface LocationManagerInterface {
    /**
     * Declared nullable, so callers must handle a missing fix for the given provider.
     */
    @Nullable
    @RequiresPermission("Locate.once")
    public Location getLastKnownLocation(String provider);

    List<String> getAllProviders();

    @RequiresPermission("Locate.once")
    public void removeUpdates(LocationListener listener);

    /**
     * Unregistering a GNSS callback and removing a GPS status listener carry no permission
     * annotation, unlike registering and adding.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    public void unregisterGnssStatusCallback(@NonNull GnssStatus.Callback callback);

    @RequiresPermission("Locate.once")
    public boolean addGpsStatusListener(GpsStatus.Listener listener);

    @RequiresApi(Build.VERSION_CODES.N)
    @RequiresPermission("Locate.once")
    public void registerGnssStatusCallback(@NonNull GnssStatus.Callback callback);

    void removeGpsStatusListener(GpsStatus.Listener listener);

    boolean isProviderEnabled(@NonNull String provider);

    @RequiresApi(Build.VERSION_CODES.P)
    boolean isLocationEnabled();

    @RequiresPermission("Locate.once")
    GpsStatus getGpsStatus(@Nullable GpsStatus status);

    String getBestProvider(@NonNull Criteria criteria, boolean enabledOnly);

    @RequiresPermission("Locate.once")
    void requestLocationUpdates(@NonNull String provider, long minTime, float minDistance, @NonNull LocationListener listener, Looper looper);

    /**
     * Takes only a provider, with no listener, looper, interval or distance, unlike
     * requestLocationUpdates.
     */
    void requestLocationOnce(String provider);

    boolean sendExtraCommand(@NonNull String provider, @NonNull String command, @Nullable Bundle extras);
}
