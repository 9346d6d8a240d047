/*
 * getLastLocation prefers the developer mock location. Otherwise, with fine location permission,
 * it returns the newest last-known fix across the enabled providers. getMockLocation is also used
 * on its own by the map's location feed.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.singleton.ApplicationSingleton;

/**
 * The rider's location: the mock location of the developer screen (enable_location_mock,
 * location_mock_lat, _lng, _accuracy) when it is on, else the device's last known one.
 */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public Location getLastLocation() {
        Context context = ApplicationSingleton.getInstance();
        Location mock = getMockLocation(context);
        // A mock is returned even without permission. Without permission and without a mock, the
        // result is null.
        if (mock != null || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return mock;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Fixes are compared by getTime: fixes stamped 5000 and 2000 give the 5000 one. The result
        // is null when no enabled provider has a fix.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        return best;
    }

    /** The developer screen's mock location, or null when it is off or not a place. */
    public Location getMockLocation(Context context) {
        BaseSdkHelper settings = BaseSdkHelper.getInstance(context);
        // The mock is off unless the switch is explicitly set.
        if (!settings.getBoolean("enable_location_mock", false)) {
            return null;
        }
        // Latitude and longitude must both parse, so an empty or malformed value throws and the
        // whole mock is dropped. Accuracy is optional: an empty one leaves it unset, but a
        // malformed one also drops the mock.
        try {
            Location location = new Location("mock");
            location.setLatitude(Double.parseDouble(settings.getString("location_mock_lat", "")));
            location.setLongitude(Double.parseDouble(settings.getString("location_mock_lng", "")));
            String accuracy = settings.getString("location_mock_accuracy", "");
            if (!TextUtils.isEmpty(accuracy)) {
                location.setAccuracy(Float.parseFloat(accuracy));
            }
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
