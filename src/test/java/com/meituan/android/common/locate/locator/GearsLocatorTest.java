/*
 * Checks that the GPS locator asks for a new location when satellite info reports few satellites
 * after an earlier location. Fine-location permission is granted and the GPS provider is enabled
 * on the shadow location manager. A location timed ten seconds in the past is fed in, then
 * satellite info with two satellites, and the main looper drains after each step. Exactly one GPS
 * update listener must be registered at the end.
 */
package com.meituan.android.common.locate.locator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.meituan.android.common.locate.provider.GpsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class GearsLocatorTest {

    @Test
    public void fewSatellitesAfterAnOldFixAskForANewLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GearsLocator locator = new GearsLocator(app, new OkHttpClient(), "key", "test", 0, 0);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // Timing the location in the past, rather than now, is what makes it count as old for the
        // locator.
        fix.setTime(System.currentTimeMillis() - 10000);
        locator.onGpsResultGot(fix);
        // Drains what the location result posted, so it is fully handled before the satellite
        // update arrives.
        ShadowLooper.idleMainLooper();

        GpsInfo info = new GpsInfo();
        // Two is the low satellite count that the test expects to trigger a new request.
        info.satellites = 2;
        locator.onGpsInfoRefresh(info);
        ShadowLooper.idleMainLooper();

        // The fix is ten seconds old, so the locator turns the GPS on again for a fresh one.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }
}
