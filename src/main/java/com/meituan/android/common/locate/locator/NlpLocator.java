/*
 * Runs the platform network location provider as a singleton Locator, gated by a preference flag,
 * fine-location permission and the provider being enabled. start() registers for updates at most
 * every 30 seconds on a private looper thread, and falls back to a shared pool looper when that
 * thread is not usable. onLocationChanged feeds every fix to fusion; for network fixes it then
 * converts coordinates, adds extras, runs geo handling, caches the fix for getCachedLocation and
 * hands the raw fix to LocationExecutor for recording in LocationController. The onlyFirstPoint
 * flag, which each isNlpEnabled call rereads from preferences, makes the first fix schedule
 * stop(). stop() quits the looper and removes the updates.
 */
package com.meituan.android.common.locate.locator;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.Locator;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.controller.LocationController;
import com.meituan.android.common.locate.fusionlocation.FusionLocationManager;
import com.meituan.android.common.locate.geo.GeoLocationManager;
import com.meituan.android.common.locate.model.LocationRecord;
import com.meituan.android.common.locate.platform.logs.DebugLogger;
import com.meituan.android.common.locate.platform.logs.LocationTraceLogger;
import com.meituan.android.common.locate.platform.sniffer.SnifferManager;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.provider.LocationContextProvider;
import com.meituan.android.common.locate.reporter.LocationPreferences;
import com.meituan.android.common.locate.reporter.LocationSwitches;
import com.meituan.android.common.locate.reporter.ReportConfig;
import com.meituan.android.common.locate.util.CoordinateConverter;
import com.meituan.android.common.locate.util.LocationExecutor;
import com.meituan.android.common.locate.util.LocationThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.PermissionUtils;
import com.meituan.android.privacy.interfaces.LocationManagerInterface;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.threadcenter.ThreadCenter;

public class NlpLocator implements LocationListener, Locator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile NlpLocator instance;

    /**
     * Looper thread made by startThread; stop() clears it so the next startThread builds a new
     * one.
     */
    public Thread locationThread;
    /**
     * Bound to locationThread's looper. It is assigned on that thread after the thread starts, so
     * it can still be null right after startThread returns.
     */
    public Handler handler;
    /**
     * When true, the first fix received schedules stop(); it starts true and is reread from
     * preferences on every isNlpEnabled call.
     */
    public boolean onlyFirstPoint;
    public LocationController locationController;

    /**
     * Does nothing; updates arrive only on the schedule registered in start().
     */
    @Override
    public void forceRequest() {
    }

    /**
     * Ignored: start() always registers with a minimum distance of 0.
     */
    @Override
    public void setMinDistance(float minDistance) {
    }

    /**
     * Ignored: fixes reach consumers through FusionLocationManager, GeoLocationManager and
     * LocationController, not through a listener.
     */
    @Override
    public void setListener(Locator.Listener listener) {
    }

    /**
     * Ignored: start() always registers with a minimum time of 30000 ms.
     */
    @Override
    public void setMinTime(long minTime) {
    }

    public static NlpLocator getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch supports this call, its return value replaces the singleton lookup.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7329617)) {
            return (NlpLocator) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7329617);
        }
        // The unlocked check avoids the lock once the instance exists, and the second check inside
        // the lock stops two racing callers from both building one. The lock is taken on
        // SystemLocator.class.
        if (instance == null) {
            synchronized (SystemLocator.class) {
                if (instance == null) {
                    instance = new NlpLocator();
                }
            }
        }
        return instance;
    }
    public com.meituan.android.privacy.interfaces.LocationManagerInterface locationManager;
    public MtLocation cachedLocation;

    public NlpLocator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7469781)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7469781);
            return;
        }
        onlyFirstPoint = true;
        locationManager = Privacy.createLocationManager(LocationContextProvider.getContext(), "pt-c140c5921e4d3392");
        locationController = LocationController.getInstance();
        // The thread is running before start() is first called; start() calls startThread again to
        // rebuild the thread after a stop().
        startThread();
    }

    public final void startThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 108062)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 108062);
            return;
        }
        // Creates a thread only when there is none or the old one has died, so repeated calls do
        // not stack looper threads.
        if (locationThread == null || !locationThread.isAlive()) {
            locationThread = ThreadCenter.newThread(new Runnable() {
                @Override
                public void run() {
                    // The Handler must be created after Looper.prepare on this thread so that it
                    // binds to this thread's looper; loop() then blocks until stop() quits it.
                    Looper.prepare();
                    handler = new Handler();
                    Looper.loop();
                }
            }, "on_nlp_location_changed");

            locationThread.start();
        }
    }

    public final void dispatchLocation(final Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9461392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9461392);
            return;
        }
        // Without a controller the fix is dropped and no record is added.
        if (locationController != null) {
            MtLocation m = new MtLocation(location);
            LocationRecord l = new LocationRecord.LocationRecordData(m.getTime(), m.getLatitude(), m.getLongitude(), m.getAccuracy());
            // Altitude is attached only when the reportAltitude switch is on.
            if (LocationSwitches.getInstance().reportAltitude) {
                l.setAltitude(Math.round(m.getAltitude() * 10) / 10);
            }
            locationController.addLocationRecord(l);
        }
    }

    public final boolean useFakeMainThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8793214)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8793214);
        }
        // Falls back to the pool looper when the private thread was never made, its handler is not
        // assigned yet, the thread has died, or the enableNlpThread config is off.
        boolean result = locationThread == null || handler == null || !locationThread.isAlive() || !ReportConfig.getInstance().enableNlpThread;
        DebugLogger.debug("NLPLocator useFakeMainThread: " + result);
        return result;
    }

    public MtLocation getCachedLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9497764)) {
            return (MtLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9497764);
        }
        if (cachedLocation == null) {
            return null;
        }

        boolean isValidLocation = LocationUtils.isValidLatLon(cachedLocation);
        // Age is counted from the time that onLocationChanged set on receipt. For example, a fix
        // stored 90000 ms ago passes, and one stored 120000 ms or more ago fails.
        boolean isInTime = System.currentTimeMillis() - cachedLocation.getTime() < 120 * 1000;
        // This call also refreshes onlyFirstPoint as a side effect.
        boolean isNlpEnabled = isNlpEnabled();

        if (isValidLocation && isInTime && isNlpEnabled) {
            DebugLogger.debug("NLPLocator NLPLocator getCachedLocation: " + (cachedLocation == null ? "" : cachedLocation.toString()));
            return cachedLocation;
        }

        DebugLogger.debug("NLPLocator getCachedLocation isValidLocation: " + isValidLocation + " isInTime: " + isInTime + " isNlpEnabled: " + isNlpEnabled);
        // Any failed check discards the cache, so later calls return null until a new network fix
        // arrives.
        cachedLocation = null;
        return null;
    }

    public boolean isNlpEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4333378)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4333378);
        }

        // Preferences may be null; in that case the feature flag reads as off and onlyFirstPoint
        // reads as on.
        SharedPreferences preferences = LocationPreferences.getPreferences();
        // The flag defaults to false, so this locator stays off unless the preference turns it on.
        boolean isHornOpen = preferences != null && preferences.getBoolean("enable_nlp_default_strategy", false);

        boolean hasFinePermission = PermissionUtils.hasFineLocationPermission(LocationContextProvider.getContext());

        boolean isProviderEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Shared state is rewritten on every call, including calls from getCachedLocation and
        // start(), so a preference change takes effect at the next check.
        this.onlyFirstPoint = preferences == null || preferences.getBoolean("enable_nlp_only_first_point_strategy", true);

        DebugLogger.log("NLPLocator isHornOpen: " + isHornOpen + " hasFinePermission： " + hasFinePermission + " isProviderEnabled: " + isProviderEnabled + " isHornOnlyFirstPointOpen: " + this.onlyFirstPoint, 3);
        // All three conditions must hold; onlyFirstPoint does not affect the result.
        return isHornOpen && hasFinePermission && isProviderEnabled;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onLocationChanged(final Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3620445)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3620445);
            return;
        }
        // stop() is posted to LocationThreadPool as a task instead of being called here, so the
        // rest of this method still handles the current fix.
        if (this.onlyFirstPoint) {
            LocationThreadPool.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });
        }

        MtLocation gpsLocation = new MtLocation(location);
        // Every fix, whatever its provider, reaches fusion before the provider filter below.
        FusionLocationManager.getInstance().onLocationUpdate(gpsLocation, 4);

        LogUtils.log("NLPLocator onLocationChanged " + location.toString());
        LocationTraceLogger.traceLocation("NLPLocator -> ON-LOCATION-CHANGED: NLP 产点", gpsLocation);

        SnifferManager.report(new SnifferReporter.SnifferEvent("sniffer_module_perm_count", "type_location_get_nlp_default"));

        // Only network-provider fixes go on to conversion, caching and recording; any other
        // provider stops here, after fusion, logging and the sniffer report.
        if (!LocationManager.NETWORK_PROVIDER.equals(gpsLocation.getProvider())) {
            LogUtils.log("NLPLocator gps location got");
            return;
        }

        CoordinateConverter.convert(gpsLocation, gpsLocation.getLatitude(), gpsLocation.getLongitude());
        gpsLocation.setProvider(gpsLocation.getProvider());
        gpsLocation.setStatusCode(0);
        // The time is replaced with the receipt time, which getCachedLocation uses for its 120 s
        // age limit.
        gpsLocation.setTime(System.currentTimeMillis());

        if (gpsLocation.getExtras() == null) {
            gpsLocation.setExtras(new Bundle());
        }

        gpsLocation.setFrom(LocationManager.NETWORK_PROVIDER);
        Bundle extras = gpsLocation.getExtras();
        extras.putString("locationType", LocationManager.NETWORK_PROVIDER);
        extras.putString("from", LocationManager.NETWORK_PROVIDER);
        // gpslat and gpslng come from the platform Location argument, not from the converted
        // gpsLocation.
        extras.putDouble("gpslat", location.getLatitude());
        extras.putDouble("gpslng", location.getLongitude());
        LogUtils.log("NLPLocator System nlp coordinates: " + extras.getDouble("gpslat") + " " + extras.getDouble("gpslng"));
        extras.putLong("time_got_location", System.currentTimeMillis());

        GeoLocationManager.getInstance().handleLocation(gpsLocation, extras, LocationContextProvider.getContext(), false);
        // The fix is cached only after geo handling, so getCachedLocation returns the enriched
        // fix.
        cachedLocation = gpsLocation;

        // Recording is handed to LocationExecutor and uses the platform Location argument, not
        // gpsLocation.
        LocationExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                dispatchLocation(location);
            }
        });
    }

    @Override
    public void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4301250)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4301250);
            return;
        }

        // Checks the flag, the permission and the provider, and refreshes onlyFirstPoint, before
        // any registration.
        boolean isNlpEnabled = isNlpEnabled();

        DebugLogger.debug("NLPLocator start ENABLE_NLP_DEFAULT_STRATEGY isNlpEnabled: " + isNlpEnabled);

        if (!isNlpEnabled) {
            return;
        }

        // Rebuilds the looper thread if stop() cleared it; its handler may not be assigned yet,
        // and useFakeMainThread detects that.
        startThread();

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            DebugLogger.log("NLPLocator NETWORK_PROVIDER enabled MIN_TIME_NLP:" + 30 * 1000 + " MIN_DISTANCE_NLP:" + 0.0F, 3);
            try {
                LocationTraceLogger.trace("NLPLocator -> START: NLPLocator 启动");
                // With a minimum time of 30000 ms and a minimum distance of 0, updates are limited
                // by time only. Callbacks run on the private looper, or on the pool looper when
                // useFakeMainThread reports the private one unusable.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30 * 1000L, 0.0F, this, useFakeMainThread() ? LocationThreadPool.getInstance().getLooper() : handler.getLooper());
            } catch (Exception e) {
                SnifferReporter.reportException(new SnifferReporter.SnifferEvent("sniffer_mt_nlp", "sniffer_mt_nlp", "onStart", "onStart:" + e.toString()));
                DebugLogger.log("NLPLocator onStart is exception = " + e.getMessage(), 3);
            }
        }

    }

    @Override
    public void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12432521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12432521);
            return;
        }
        try {
            // Quitting the looper lets the thread's loop() return so the thread ends; clearing
            // both fields lets the next startThread build a fresh thread.
            if (handler != null) {
                handler.getLooper().quit();
                handler = null;
            }
            locationThread = null;

            DebugLogger.debug("NLPLocator 清空 handlerThread  Looper");

            // Unregisters this listener, so no further callbacks arrive on either looper.
            locationManager.removeUpdates(this);
            LocationTraceLogger.trace("NLPLocator -> STOP: NLPLocator 停止");
        } catch (Exception e) {
            DebugLogger.log("NLPLocator stop exception = " + e.getMessage(), 3);
        }
    }
}
