/*
 * Runs one network location request as a background task and hands the result back to its
 * GearsLocator. requestLocation takes a snapshot of Wi‑Fi and cell data from the locator and
 * returns a cached fix when it may. Otherwise it builds a JSON holder of device, radio, GPS and
 * track data and posts it through the locator's locate service, or through its OkHttp client when
 * that service is absent. Failures come back as an MtLocation wrapping the last known location
 * with an error code. onPostExecute then adds bearing and extras, starts offline downloads, files
 * the fix in the cache map, reports it to NaviInfoManager, notifies listeners and clears the
 * locating flag. The cache fields written during the request are read in onPostExecute, so that
 * method depends on running after doInBackground.
 */
package com.meituan.android.common.locate.locator;

import android.bluetooth.BluetoothAdapter;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.offline.GeoHashUtil;
import com.meituan.android.common.locate.offline.OfflineDataDownloader;
import com.meituan.android.common.locate.provider.CellInfoProvider;
import com.meituan.android.common.locate.provider.CompassProvider;
import com.meituan.android.common.locate.provider.GpsInfoProvider;
import com.meituan.android.common.locate.provider.LocateStatReporter;
import com.meituan.android.common.locate.provider.SdkInfo;
import com.meituan.android.common.locate.provider.SimCardInfoProvider;
import com.meituan.android.common.locate.provider.TimeCostStats;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.reporter.CollectorConfig;
import com.meituan.android.common.locate.reporter.NaviInfoManager;
import com.meituan.android.common.locate.util.BackgroundTask;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  定位请求，通过wifi和手机信号获取
 */
public final class GearsLocator$8 extends BackgroundTask {
    /**
     * Holder consulted by the PatchProxy check at the top of each method; when dispatch is
     * supported the redirected call's result replaces the method body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key of the cache list this request's fix belongs to. It is set only for non-auto requests
     * with the cache enabled, and stays null otherwise, in which case onPostExecute stores nothing
     * under it.
     */
    public String cacheKey;
    /**
     * Cell-only cache key, built only when cacheKey lacks the "CGI" suffix; onPostExecute uses it
     * to add a cell-only entry when the map has no such key yet.
     */
    public String cgiKey;
    /**
     * Snapshot of the scanned access points and cells for this request, created only on non-auto
     * requests; onPostExecute sets its location before adding it to the cache list.
     */
    public GearsLocator.WifiCacheEntry cacheEntry;
    public final GearsLocator locator;
    /**
     * Set from z; auto-locate requests skip the cache lookup, fire the auto-locate listener and do
     * no cache bookkeeping.
     */
    public final boolean isAutoLocate;
    /**
     * Set from z2; when true and no cached fix is found, the task returns null without touching
     * the network.
     */
    public final boolean cacheOnly;
    /**
     * Set from z3; selects a compressed request body, falling back to plain text when compression
     * yields null.
     */
    public final boolean gzipEnabled;
    /**
     * Taken from the locator's shared counter, sent as "reqid" and stamped on cache entries so
     * each task carries its own number.
     */
    public int requestId;
    /**
     * Snapshot collected at the start of requestLocation and null before it; onPostExecute reads
     * its scan results, connected Wi‑Fi and cells, so it must run after the request.
     */
    public GearsLocator.LocationRequest locationRequest;

    public GearsLocator$8(GearsLocator gearsLocator, boolean z, boolean z2, boolean z3) {
        this.locator = gearsLocator;
        // addAndGet(1) returns the incremented value, so on a fresh counter the first task gets id
        // 1 and the next gets 2.
        this.requestId = GearsLocator.getRequestCounter(gearsLocator).addAndGet(1);
        this.locationRequest = null;
        this.isAutoLocate = z;
        this.cacheOnly = z2;
        this.gzipEnabled = z3;
    }

    /**
     * Produces the task result: a cached fix wrapped with code 0, null on a cache-only miss, the
     * parsed server location, or the last location wrapped with a code: 1 for no radio or Wi‑Fi
     * data, 2 for a holder build failure or rejected holder, 3 for a request error, 5 for an
     * unsuccessful response and 10 for a SocketException.
     */
    private Location requestLocation(Void... voids) {
        Object[] objArr = {voids};
        ChangeQuickRedirect changeQuickRedirect = GearsLocator$8.changeQuickRedirect;
        // When a patch is active the redirected call supplies the Location and nothing below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ae1b7c2153dc9d7568e6ecae8adb873", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ae1b7c2153dc9d7568e6ecae8adb873");
        }
        boolean hasSignal = false;
        LogUtils.d("GearsLocator post isAutoLocate" + this.isAutoLocate);
        // Taken once, so the cache lookup, the payload and the cache key below all use the same
        // scan.
        this.locationRequest = this.locator.collectLocationRequest();
        Location location = null;
        try {
            // Only non-auto requests consult the cache, and the lookup runs under the locator's
            // cache lock shared with the writes in onPostExecute.
            if (!this.isAutoLocate && GearsLocator.isCacheEnabled(this.locator)) {
                synchronized (GearsLocator.getCacheLock(this.locator)) {
                    location = GearsLocator.getCachedLocation(this.locator, this.locationRequest);
                }
            }
        } catch (Throwable t) {
            // A failed lookup is logged and treated as a miss, so the request falls through to the
            // network path.
            LogUtils.log(t);
        }
        if (this.isAutoLocate) {
            // Fired before any network work, whether or not a fix follows.
            GearsLocator.getAutoLocateListener(this.locator).onAutoLocate();
        }
        if (location != null) {
            LogUtils.d("GearsLocator notify Valid Cached");
            // A cache hit ends the request here with code 0 and no HTTP call.
            GearsLocator.setLocating(this.locator, false);
            return new MtLocation(location, 0);
        } else if (this.cacheOnly) {
            // resultSkipped is inherited from BackgroundTask; the null result still reaches
            // onPostExecute, which skips enrichment because of it.
            this.resultSkipped = true;
            GearsLocator.setLocating(this.locator, false);
            return null;
        } else {
            // Missing connectivity clears the locating flag and is logged, but the request still
            // carries on.
            if (!LocationUtils.isNetworkConnected(GearsLocator.getContext(this.locator))) {
                LogUtils.d("network unconnected!");
                GearsLocator.setLocating(this.locator, false);
                Alog.log("GearsLocator", "network unconnected, but still continue networking");
            }
            // The 300 ms gap is measured on elapsedRealtime and is only logged; lastLocateTime is
            // updated on the next line either way.
            if (SystemClock.elapsedRealtime() - GearsLocator.getLastLocateTime(this.locator) < 300) {
                LogUtils.d("post gap is too short");
                Alog.log("GearsLocator", "post gap too short");
            }
            GearsLocator.setLastLocateTime(this.locator, SystemClock.elapsedRealtime());
            LogUtils.d("lastLocateTime: " + GearsLocator.getLastLocateTime(this.locator));
            LogUtils.d("Gears notify post");
            // Wall-clock start of holder composition, used below for the
            // type_compose_json_holder_time statistic.
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("version", "2.1.6");
                jSONObject.put("request_address", true);
                jSONObject.put("request_indoor", true);
                jSONObject.put("process_name", GearsLocator.getProcessName(this.locator));
                jSONObject.put("appname", GearsLocator.getAppInfo(this.locator).appName);
                jSONObject.put("appver", GearsLocator.getAppInfo(this.locator).appVersion);
                jSONObject.put("auth_key", GearsLocator.getAuthKey(this.locator));
                jSONObject.put("model", Build.MODEL);
                jSONObject.put("osver", Build.VERSION.RELEASE);
                // Reports "wifi" whenever the snapshot has a connected WifiInfo object, otherwise
                // "mobile".
                jSONObject.put("nettype", this.locationRequest.connectedWifi == null ? "mobile" : "wifi");
                String checkLocateLackPermission = LocationUtils.checkLocateLackPermission(GearsLocator.getContext(this.locator));
                String checkLocationServiceStatus = LocationUtils.checkLocationServiceStatus(GearsLocator.getContext(this.locator));
                boolean wifiScanOk = LocationUtils.checkWifiScanStatus(GearsLocator.getContext(this.locator)) == 1;
                StringBuilder sb = new StringBuilder();
                // lackperm joins the permission check, the service check and the scan flag with
                // semicolons; with both checks empty and scanning available it reads ";;".
                sb.append(checkLocateLackPermission).append(";").append(checkLocationServiceStatus).append(";");
                sb.append(wifiScanOk ? "" : "notscan");
                jSONObject.put("lackperm", sb.toString());
                // Any failed check sends the last location with code 9 to listeners at once, while
                // this request still goes on to post.
                if (!TextUtils.isEmpty(checkLocateLackPermission) || !TextUtils.isEmpty(checkLocationServiceStatus) || !wifiScanOk) {
                    this.locator.notifyLocation(new MtLocation(GearsLocator.getLastLocation(this.locator), 9));
                }
                jSONObject.put("app_bg", LocationUtils.isAppRunningInBackground(GearsLocator.getContext(this.locator)) ? "1" : "0");
                jSONObject.put("roaming", GearsLocator.getWifiInfoProvider(this.locator).isRoaming() ? "1" : "0");
                jSONObject.put("wifi_enabled", GearsLocator.getWifiInfoProvider(this.locator).isWifiEnabled() ? "1" : "0");
                jSONObject.put("request_cityid", GearsLocator.getRequestCityId(this.locator));
                // Identifier collection sits in its own try, so a failure here drops these fields
                // but the rest of the holder is still built.
                try {
                    if (GearsLocator.getSimCardInfoProvider(this.locator) != null) {
                        jSONObject.put("deviceid", GearsLocator.getSimCardInfoProvider(this.locator).getDeviceId(0));
                        jSONObject.put("imsi1", GearsLocator.getSimCardInfoProvider(this.locator).getImsi(0));
                        LogUtils.d("IMEI1: " + GearsLocator.getSimCardInfoProvider(this.locator).getDeviceId(0));
                        LogUtils.d("IMSI1: " + GearsLocator.getSimCardInfoProvider(this.locator).getImsi(0));
                        LogUtils.d("support dual sim？" + GearsLocator.getSimCardInfoProvider(this.locator).isDualSim());
                        if (GearsLocator.getSimCardInfoProvider(this.locator).isDualSim()) {
                            jSONObject.put("deviceid2", GearsLocator.getSimCardInfoProvider(this.locator).getDeviceId(1));
                            jSONObject.put("imsi2", GearsLocator.getSimCardInfoProvider(this.locator).getImsi(1));
                            LogUtils.d("IMEI2: " + GearsLocator.getSimCardInfoProvider(this.locator).getDeviceId(1));
                            LogUtils.d("IMSI2: " + GearsLocator.getSimCardInfoProvider(this.locator).getImsi(1));
                        }
                        // Inline form of the provider's device id count: a null list counts as 0,
                        // and a third id is added only when more than two are known.
                        SimCardInfoProvider simProvider = GearsLocator.getSimCardInfoProvider(this.locator);
                        Object[] objArr6 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect5 = SimCardInfoProvider.changeQuickRedirect;
                        int deviceIdCount;
                        if (PatchProxy.isSupport(objArr6, simProvider, changeQuickRedirect5, false, "6123201e2521a6c77283fd21e145a5f4", 4611686018427387904L)) {
                            deviceIdCount = ((Integer) PatchProxy.accessDispatch(objArr6, simProvider, changeQuickRedirect5, false, "6123201e2521a6c77283fd21e145a5f4")).intValue();
                        } else {
                            deviceIdCount = simProvider.deviceIdList == null ? 0 : simProvider.deviceIdList.size();
                        }
                        if (deviceIdCount > 2) {
                            jSONObject.putOpt("deviceid3", GearsLocator.getSimCardInfoProvider(this.locator).getDeviceId(2));
                            LogUtils.d("IMEI3: " + GearsLocator.getSimCardInfoProvider(this.locator).getDeviceId(2));
                        }
                        // Resolves an operator name for slots 0 and 1 by subscription id: through
                        // the subscription helper below SDK 21, through a TelephonyManager method
                        // with a Long argument on 21 and an Integer argument above. Slot 0 falls
                        // back to the default operator name when that call gives null; a missing
                        // context, manager or subscription id gives null.
                        for (int i = 0; i < 2; i++) {
                            SimCardInfoProvider slotProvider = GearsLocator.getSimCardInfoProvider(this.locator);
                            Object[] objArr7 = {i};
                            ChangeQuickRedirect changeQuickRedirect6 = SimCardInfoProvider.changeQuickRedirect;
                            String operatorName;
                            if (PatchProxy.isSupport(objArr7, slotProvider, changeQuickRedirect6, false, "8186aa9cd7735a84e677bd78ac044026", 4611686018427387904L)) {
                                operatorName = (String) PatchProxy.accessDispatch(objArr7, slotProvider, changeQuickRedirect6, false, "8186aa9cd7735a84e677bd78ac044026");
                            } else if (slotProvider.context != null) {
                                TelephonyManager telephonyManager = (TelephonyManager) slotProvider.context.getSystemService("phone");
                                if (telephonyManager != null && slotProvider.subscriptionIds.size() > i) {
                                    int subscriptionId = slotProvider.subscriptionIds.get(i).intValue();
                                    if (Build.VERSION.SDK_INT < 21) {
                                        operatorName = (String) slotProvider.invokeSubscriptionMethod("getNetworkOperatorName", subscriptionId);
                                    } else {
                                        if (Build.VERSION.SDK_INT == 21) {
                                            operatorName = (String) slotProvider.invokeTelephonyMethod(telephonyManager, "getNetworkOperatorName", Long.valueOf(subscriptionId));
                                        } else {
                                            operatorName = (String) slotProvider.invokeTelephonyMethod(telephonyManager, "getNetworkOperatorName", Integer.valueOf(subscriptionId));
                                        }
                                        if (operatorName == null && i == 0) {
                                            LogUtils.d("got default operator name");
                                            operatorName = telephonyManager.getNetworkOperatorName();
                                        }
                                    }
                                } else {
                                    operatorName = null;
                                }
                            } else {
                                operatorName = null;
                            }
                            // putOpt skips a null value, so a slot without a name leaves its
                            // OperatorName key out of the holder.
                            jSONObject.putOpt("OperatorName" + i, operatorName);
                            LogUtils.d("operator name" + i + ":" + operatorName);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("getDeviceId exception: " + e.getMessage());
                    Alog.log("GearsLocator", "getDeviceId exception: " + e.getMessage());
                }
                try {
                    // Screen state is sent as 1 or 0; a failure only drops the field.
                    jSONObject.put("isScreenOn", ((PowerManager) GearsLocator.getContext(this.locator).getSystemService("power")).isScreenOn() ? 1 : 0);
                } catch (Exception e) {
                    LogUtils.d("isScreenOn exception : " + e.getMessage());
                    Alog.log("GearsLocator", "isScreenOn exception : " + e.getMessage());
                }
                try {
                    // A failure reading the serial only drops the field and is logged.
                    jSONObject.put("buildserial", Build.SERIAL);
                } catch (Exception e) {
                    LogUtils.d("buildserial exception: " + e.getMessage());
                    Alog.log("GearsLocator", "buildserial exception: " + e.getMessage());
                }
                jSONObject.put("sdkver", SdkInfo.instance.version);
                jSONObject.put("reqid", this.requestId);
                jSONObject.put("vpn", LocationUtils.checkVPNConnected(GearsLocator.getContext(this.locator)) ? 1 : 0);
                jSONObject.put("request_from", this.isAutoLocate ? "autoloc" : "");
                LogUtils.d("GearsLocator authKey :" + (GearsLocator.getAuthKey(this.locator) != null ? "***" : "null"));
                // One-element counter handed to the cell and Wi‑Fi providers; the value left after
                // the Wi‑Fi call decides hasSignal below.
                int[] iArr = {0};
                GearsLocator.getCellInfoProvider(this.locator).addCellInfo(jSONObject, this.locationRequest.cellInfos, iArr);
                LogUtils.d("radio data validation number :" + iArr[0]);
                // Cell data for the second SIM index is added only on dual-SIM devices that have a
                // secondary provider.
                if (GearsLocator.getSimCardInfoProvider(this.locator) != null && GearsLocator.getSimCardInfoProvider(this.locator).isDualSim() && GearsLocator.getSecondaryCellProvider(this.locator) != null) {
                    GearsLocator.getSecondaryCellProvider(this.locator).addSimCellInfo(jSONObject, 1);
                }
                // Its result picks the Wi‑Fi or cell-only variant of the cache key further down.
                boolean hasWifiInfo = GearsLocator.getWifiInfoProvider(this.locator).addWifiInfo(jSONObject, this.locationRequest.wifiScanData, iArr);
                LogUtils.d("wifi data validation number :" + iArr[0]);
                if (GearsLocator.getExtraInfoProvider(this.locator) != null) {
                    GearsLocator.getExtraInfoProvider(this.locator).addExtraInfo(jSONObject);
                    GearsLocator.getExtraInfoProvider(this.locator).addBasicInfo(jSONObject);
                }
                GpsInfoProvider.GpsInfo gpsInfo = GpsInfoProvider.getLastGpsInfo();
                // The mock check receives a null location when no GPS info has been recorded yet.
                if (gpsInfo == null) {
                    jSONObject.put("ismock", LocationUtils.isMockGps(GearsLocator.getContext(this.locator), null) ? 1 : 0);
                } else {
                    jSONObject.put("ismock", LocationUtils.isMockGps(GearsLocator.getContext(this.locator), gpsInfo.location) ? 1 : 0);
                }
                jSONObject.put("colver", CollectorConfig.getVersion());
                // The gps object is added only when a GPS fix exists.
                if (!(gpsInfo == null || gpsInfo.location == null)) {
                    JSONObject gpsJson = new JSONObject();
                    gpsJson.put("glat", gpsInfo.location.getLatitude());
                    gpsJson.put("glon", gpsInfo.location.getLongitude());
                    gpsJson.put("gaccu", gpsInfo.location.getAccuracy());
                    gpsJson.put("gspeed", gpsInfo.location.getSpeed());
                    jSONObject.put("gps", gpsJson);
                }
                // lastloc age is wall-clock milliseconds since that fix; a fix stamped 1500 ms
                // before now gives 1500.
                if (GearsLocator.getLastLocInfo(this.locator) != null) {
                    JSONObject lastLocJson = new JSONObject();
                    lastLocJson.put("lat", GearsLocator.getLastLocInfo(this.locator).latitude);
                    lastLocJson.put("lon", GearsLocator.getLastLocInfo(this.locator).longitude);
                    lastLocJson.put("accu", GearsLocator.getLastLocInfo(this.locator).accuracy);
                    lastLocJson.put("age", System.currentTimeMillis() - GearsLocator.getLastLocInfo(this.locator).time);
                    jSONObject.put("lastloc", lastLocJson);
                }
                if (GearsLocator.isUploadTrackList(this.locator)) {
                    LogUtils.d("GearsLocator upload trasklist");
                    JSONArray jSONArray = new JSONArray();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    ArrayList trackList = LocationUtils.getTrackList();
                    // The list is iterated while holding its own monitor, so writers synchronized
                    // on the same list cannot change it mid-copy.
                    synchronized (trackList) {
                        Iterator it = trackList.iterator();
                        while (it.hasNext()) {
                            LocationUtils.TrackPoint trackPoint = (LocationUtils.TrackPoint) it.next();
                            JSONObject trackJson = new JSONObject();
                            trackJson.put("track_ver", "3");
                            trackJson.put("lat", trackPoint.lat);
                            trackJson.put("lon", trackPoint.lon);
                            trackJson.put("provider", trackPoint.provider);
                            trackJson.put("sub_provider", trackPoint.subProvider);
                            trackJson.put("accu", trackPoint.accuracy);
                            // age uses wall-clock time while use_age uses elapsedRealtime, so each
                            // point carries both clocks.
                            trackJson.put("age", currentTimeMillis2 - trackPoint.time);
                            trackJson.put("use_age", SystemClock.elapsedRealtime() - trackPoint.elapsedTime);
                            trackJson.put("coord_type", trackPoint.coordType);
                            jSONArray.put(trackJson);
                        }
                    }
                    jSONObject.put("tracks", jSONArray);
                }
                // gpsage is sent as a string of elapsed milliseconds since the GPS info was
                // recorded.
                if (gpsInfo != null) {
                    jSONObject.put("gpsage", String.valueOf(SystemClock.elapsedRealtime() - gpsInfo.elapsedTime));
                }
                try {
                    // Any throw while reading Bluetooth state leaves "bht" out of the holder.
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    jSONObject.put("bht", (defaultAdapter == null || !defaultAdapter.isEnabled()) ? "0" : "1");
                } catch (Throwable t) {
                }
                JSONObject extrasJson = new JSONObject();
                // The in-memory access points go out at most once per preferences: after a
                // non-null array is added the flag is set true, and later requests skip this.
                // "extras" is always put, empty when nothing was added.
                boolean uploaded = GearsLocator.getPreferences(this.locator).getBoolean("upload_access_points", false);
                LogUtils.d("Gears upload_access_points : " + uploaded);
                if (!uploaded) {
                    JSONArray accessPoints = GearsLocator.getWifiInfoProvider(this.locator).getMemAccessPoints();
                    if (accessPoints != null) {
                        extrasJson.put("mem_access_points", accessPoints);
                        GearsLocator.getPreferences(this.locator).edit().putBoolean("upload_access_points", true).apply();
                    }
                }
                jSONObject.put("extras", extrasJson);
                // A count of 0 means neither radio nor Wi‑Fi data was usable, and the request
                // stops with code 1 before any network call.
                if (iArr[0] >= 1.0d) {
                    hasSignal = true;
                }
                if (!hasSignal) {
                    LogUtils.d("error: no hasRadioInfo or hasWifiInfo,so no request");
                    Alog.log("GearsLocator", "no radioInfo and wifiInfo");
                    LocateStatReporter.report("no request", 1);
                    LocationUtils.addLocErrorInfo("no radioInfo and wifiInfo");
                    return new MtLocation(GearsLocator.getLastLocation(this.locator), 1);
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                LogUtils.d("Gears elapstime: " + elapsedRealtime);
                GearsLocator.getCellInfoProvider(this.locator);
                // Seconds since the last cell scan, clamped to 127; 45300 ms gives 45, and 200000
                // ms gives 200, which becomes 127.
                long cgiAge = (elapsedRealtime - CellInfoProvider.getLastCellScanTime()) / 1000;
                if (cgiAge > 127) {
                    cgiAge = 127;
                }
                jSONObject.put("cgiage", (int) cgiAge);
                GearsLocator.getWifiInfoProvider(this.locator);
                // Same clamp for Wi‑Fi scan age: 9000 ms gives 9, anything over 127 s is sent as
                // 127.
                long wifiAge = (elapsedRealtime - WifiInfoProvider.getLastWifiScanTime()) / 1000;
                if (wifiAge > 127) {
                    wifiAge = 127;
                }
                jSONObject.put("wifiage", (int) wifiAge);
                jSONObject.put("dataValidNum", iArr);
                LogUtils.d("Gears dataValidNum: " + iArr);
                LogUtils.d("Gears cgiage: " + cgiAge);
                LogUtils.d("Gears wifiage: " + wifiAge);
                // Cache bookkeeping runs only for non-auto requests; the entries are completed in
                // onPostExecute once a fix arrives.
                if (!this.isAutoLocate) {
                    if (GearsLocator.isCacheEnabled(this.locator)) {
                        synchronized (GearsLocator.getCacheLock(this.locator)) {
                            // Map preparation and key building share the cache lock with the
                            // lookup above and the writes in onPostExecute.
                            GearsLocator.prepareCacheMap(this.locator);
                            this.cacheKey = GearsLocator.buildCacheKey(this.locator, hasWifiInfo, this.locationRequest.cellInfos, this.locationRequest);
                            // When the key lacks the "CGI" suffix, a second key is built with the
                            // Wi‑Fi flag false, so a cell-only entry can also be filed.
                            if (!this.cacheKey.endsWith("CGI")) {
                                this.cgiKey = GearsLocator.buildCacheKey(this.locator, false, this.locationRequest.cellInfos, this.locationRequest);
                            }
                            // A new key gets an empty list. An existing list over 50 entries is
                            // cleared in memory and its rows are deleted from the database; at 51
                            // entries it is emptied before the new fix is added.
                            if (!GearsLocator.getGearsInfoMap(this.locator).containsKey(this.cacheKey)) {
                                GearsLocator.getGearsInfoMap(this.locator).put(this.cacheKey, new ArrayList());
                                LogUtils.d("gearsInfoMap put new key : " + this.cacheKey);
                            } else {
                                List list = (List) GearsLocator.getGearsInfoMap(this.locator).get(this.cacheKey);
                                if (list != null && list.size() > 50) {
                                    list.clear();
                                    GearsLocator.getGearsInfoDb(this.locator).deleteByKey(this.cacheKey);
                                }
                            }
                        }
                    }
                    List<ScanResult> scanResults = this.locationRequest.getScanResults();
                    // With no scan results but a connected network, a single record is built from
                    // the connected AP, using its BSSID in both id slots. Its frequency is read
                    // only on SDK 21 and above and is 0 below.
                    if ((scanResults == null || scanResults.size() == 0) && this.locationRequest.wifiConnected) {
                        WifiInfo wifiInfo = this.locationRequest.connectedWifi;
                        ArrayList apRecords = new ArrayList();
                        if (Build.VERSION.SDK_INT >= 21) {
                            apRecords.add(new GearsLocator.WifiCacheEntry.WifiApRecord(wifiInfo.getBSSID(), wifiInfo.getBSSID(), "", wifiInfo.getRssi(), wifiInfo.getFrequency()));
                        } else {
                            apRecords.add(new GearsLocator.WifiCacheEntry.WifiApRecord(wifiInfo.getBSSID(), wifiInfo.getBSSID(), "", wifiInfo.getRssi(), 0));
                        }
                        this.cacheEntry = new GearsLocator.WifiCacheEntry(this.requestId, apRecords, this.locationRequest.cellInfos, GearsLocator.WifiCacheEntry.WifiApRecord.class);
                    } else {
                        this.cacheEntry = new GearsLocator.WifiCacheEntry(this.requestId, this.locationRequest.getScanResults(), this.locationRequest.cellInfos, ScanResult.class);
                    }
                }
            } catch (Throwable t) {
                GearsLocator.setLocating(this.locator, false);
                LogUtils.log(getClass(), t);
                Alog.log("GearsLocator", "get parameters exception: " + t.getMessage());
                LocationUtils.addLocErrorInfo("get parameters exception: " + t.getMessage());
                return new MtLocation(GearsLocator.getLastLocation(this.locator), 2);
            }
            // A holder the locator rejects is not sent and yields code 2.
            if (!GearsLocator.checkHolderHasSignal(this.locator, jSONObject)) {
                LogUtils.d("error checkHolderHasSignal false");
                Alog.log("GearsLocator", "checkHolderHasSignal false");
                LocationUtils.addLocErrorInfo("not connected wifi, cell list and wifi list are empty!");
                return new MtLocation(GearsLocator.getLastLocation(this.locator), 2);
            }
            // The user id comes from the "uuid" preference, defaulting to "defaultUserId"; the URL
            // is used only by the OkHttp path below.
            String url = "https://locate.example/locate/v2/sdk/loc" + "?ci=" + GearsLocator.getPreferences(this.locator).getString("uuid", "defaultUserId");
            LogUtils.d("GearsLocator post URI: " + url);
            String holderString = jSONObject.toString();
            LogUtils.d("holder string length: " + holderString.length());
            // Composition cost covers everything from building the JSON holder up to this point.
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            LogUtils.d("GearsLocator post time interval is" + currentTimeMillis3);
            TimeCostStats.getInstance().record("type_compose_json_holder_time", currentTimeMillis3);
            // Compression runs only when enabled; a null result makes both transports send the
            // plain string instead.
            byte[] compressed = this.gzipEnabled ? GearsLocator.compressHolder(this.locator, holderString) : null;
            // The locate service is preferred; the OkHttp client is used only when no service is
            // set.
            if (GearsLocator.getLocateService(this.locator) != null) {
                // The gzipped call is chosen only when gzip is enabled and compression produced
                // bytes; both bodies are labeled text/plain.
                Call<ResponseBody> sendWithGzipped = (!this.gzipEnabled || compressed == null) ? GearsLocator.getLocateService(this.locator).sendWithPlain(GearsLocator.getPreferences(this.locator).getString("uuid", "defaultUserId"), RequestBodyBuilder.build(holderString.getBytes(), "text/plain")) : GearsLocator.getLocateService(this.locator).sendWithGzipped(GearsLocator.getPreferences(this.locator).getString("uuid", "defaultUserId"), RequestBodyBuilder.build(compressed, "text/plain"));
                Response<ResponseBody> execute;
                try {
                    long currentTimeMillis4 = System.currentTimeMillis();
                    // Runs synchronously on this background thread; its duration is recorded as
                    // type_network_time.
                    execute = sendWithGzipped.execute();
                    long currentTimeMillis5 = System.currentTimeMillis();
                    TimeCostStats.getInstance().record("type_network_time", currentTimeMillis5 - currentTimeMillis4);
                } catch (SocketException e) {
                    LogUtils.d("GearsLocator http operator Hijack: " + e.getMessage());
                    Alog.log("GearsLocator", "http operator hijack: " + e.getMessage());
                    LocateStatReporter.report("retrofit socketException " + e.getMessage(), 10);
                    LocationUtils.addLocErrorInfo("retrofit socketException " + e.getMessage());
                    return new MtLocation(GearsLocator.getLastLocation(this.locator), 10);
                } catch (Throwable t) {
                    LogUtils.log(t);
                    LogUtils.d("GearsLocator retrofit request error: " + t.getMessage());
                    Alog.log("GearsLocator", "retrofit request error: " + t.getMessage());
                    LocateStatReporter.report("retrofit request error " + t.getMessage(), 3);
                    LocationUtils.addLocErrorInfo("retrofit request error " + t.getMessage());
                    return new MtLocation(GearsLocator.getLastLocation(this.locator), 3);
                }
                // Only a successful response is parsed; any other status yields code 5 with the
                // response message.
                if (execute.isSuccessful()) {
                    return GearsLocator.parseResponse(this.locator, execute);
                }
                LogUtils.d("GearsLocator retrofit response failed");
                Alog.log("GearsLocator", "retrofit response failed");
                LocateStatReporter.report("retrofit response fail " + execute.message(), 5);
                LocationUtils.addLocErrorInfo("retrofit response fail " + execute.message());
                return new MtLocation(GearsLocator.getLastLocation(this.locator), 5);
            } else {
                try {
                    Request request;
                    // Plain bodies go as JSON with gzipped header 0. Compressed bodies go as
                    // octet-stream with gzipped 1 and encryptv 1, and user info is added to the
                    // builder before build.
                    if (!this.gzipEnabled || compressed == null) {
                        Request.Builder builder = new Request.Builder().url(url).post(okhttp3.RequestBody.create(MediaType.parse("application/json"), jSONObject.toString())).addHeader("gzipped", "0");
                        LocationUtils.addUserInfoInRequestBuilder(builder);
                        request = builder.build();
                    } else {
                        Request.Builder builder = new Request.Builder().url(url).post(okhttp3.RequestBody.create(MediaType.parse("application/octet-stream"), compressed)).addHeader("gzipped", "1").addHeader("encryptv", "1");
                        LocationUtils.addUserInfoInRequestBuilder(builder);
                        request = builder.build();
                    }
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    // The body is read fully into a string and parsed by the locator; the elapsed
                    // time is only logged.
                    okhttp3.Response okResponse = GearsLocator.getOkHttpClient(this.locator).newCall(request).execute();
                    Location result = GearsLocator.parseLocation(this.locator, okResponse.body().string());
                    LogUtils.d("this post cost time: " + (SystemClock.elapsedRealtime() - elapsedRealtime2));
                    return result;
                } catch (SocketException e) {
                    LogUtils.d("GearsLocator http operator Hijack: " + e.getMessage());
                    Alog.log("GearsLocator", "http operator hijack: " + e.getMessage());
                    LocateStatReporter.report("okhttpClient socketException " + e.getMessage(), 10);
                    LocationUtils.addLocErrorInfo("okhttpClient socketException " + e.getMessage());
                    return new MtLocation(GearsLocator.getLastLocation(this.locator), 10);
                } catch (Throwable t) {
                    // Unlike the SocketException branch, this one also clears the locating flag
                    // before returning code 3.
                    GearsLocator.setLocating(this.locator, false);
                    LogUtils.log(getClass(), t);
                    LocateStatReporter.report("okhttpClient request error " + t.getMessage(), 3);
                    LocationUtils.addLocErrorInfo("okhttpClient request error " + t.getMessage());
                    return new MtLocation(GearsLocator.getLastLocation(this.locator), 3);
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Void[] voidArr) {
        // Delegates so the typed requestLocation result becomes the task's Object result.
        return requestLocation(voidArr);
    }

    @Override
    public final void onPostExecute(Object obj) {
        Location location = (Location) obj;
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect = GearsLocator$8.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eeb6bb7f011613b5f3e5560d89b71eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eeb6bb7f011613b5f3e5560d89b71eff");
            return;
        }
        // Enrichment, offline download and caching run only for locations that pass locCorrect;
        // the NaviInfoManager report and the final notify run regardless.
        if (LocationUtils.locCorrect(location)) {
            try {
                CompassProvider compassProvider = GearsLocator.getCompassProvider(this.locator);
                Object[] objArr2 = {location};
                ChangeQuickRedirect changeQuickRedirect2 = CompassProvider.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, compassProvider, changeQuickRedirect2, false, "9a3eaefbc7cfb43f48511e1b775775e4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, compassProvider, changeQuickRedirect2, false, "9a3eaefbc7cfb43f48511e1b775775e4");
                } else {
                    // Bearing is set from the compass only when it is enabled and registered.
                    // Negative headings are shifted into 0 to 360, so -90 becomes 270.
                    if (compassProvider.enabled && compassProvider.registered) {
                        double heading = compassProvider.compass.getHeading();
                        Object[] objArr3 = {heading};
                        heading = PatchProxy.isSupport(objArr3, null, CompassProvider.changeQuickRedirect, true, "2cc35abe51a4b7c2fd99197f198c4290", 4611686018427387904L) ? ((Double) PatchProxy.accessDispatch(objArr3, null, CompassProvider.changeQuickRedirect, true, "2cc35abe51a4b7c2fd99197f198c4290")).doubleValue() : heading < 0.0d ? heading + 360.0d : heading;
                        location.setBearing((float) heading);
                    }
                }
            } catch (Throwable t) {
                LogUtils.log(t);
            }
            try {
                // Extras are created when absent; a "from" already set, such as by a cached
                // result, is kept, and "post" is only a default.
                Bundle extras = location.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                    location.setExtras(extras);
                }
                extras.putInt("step", 1);
                extras.putInt("type", 1);
                if (TextUtils.isEmpty(extras.getString("from"))) {
                    extras.putString("from", "post");
                }
                // The snapshot's scan results and connected Wi‑Fi travel with the location, and
                // the location is then handed to an executor task.
                extras.putParcelableArrayList("wifiInfo", (ArrayList) this.locationRequest.getScanResults());
                extras.putParcelable("connectWifi", this.locationRequest.connectedWifi);
                LocateExecutor.getInstance().execute(new GearsLocator$8$1(this, location));
                if (GearsLocator.isOfflineEnabled(this.locator)) {
                    try {
                        // The first cell's key is used, or null when the snapshot has no cells.
                        String cellKey = (this.locationRequest.cellInfos == null || this.locationRequest.cellInfos.size() == 0) ? null : this.locationRequest.cellInfos.get(0).cellKey;
                        LogUtils.d("GearsLocator OfflineDataDownloader onLocationGot start");
                        OfflineDataDownloader downloader = OfflineDataDownloader.getInstance(GearsLocator.getContext(this.locator), GearsLocator.getOkHttpClient(this.locator));
                        Object[] objArr4 = {location, cellKey};
                        ChangeQuickRedirect changeQuickRedirect3 = OfflineDataDownloader.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr4, downloader, changeQuickRedirect3, false, "3eb6fcf5b646e8713fc32d047c684aa4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, downloader, changeQuickRedirect3, false, "3eb6fcf5b646e8713fc32d047c684aa4");
                        } else if (location != null) {
                            LogUtils.d("OfflineDataDownloader onLocationGot");
                            Bundle extras2 = location.getExtras();
                            // Missing gpslat or gpslng default to 0. Cell records are fetched for
                            // a 6-character geohash and Wi‑Fi records for a 7-character one.
                            double gpsLat = extras2.getDouble("gpslat", 0.0d);
                            double gpsLng = extras2.getDouble("gpslng", 0.0d);
                            String cellHash = GeoHashUtil.encode(gpsLat, gpsLng, 6).toHashString();
                            LogUtils.d("OfflineDataDownloader gpsLat: " + gpsLat + " gpsLng: " + gpsLng);
                            downloader.download(cellKey, cellHash, downloader.cellRecords);
                            downloader.download("wifi", GeoHashUtil.encode(gpsLat, gpsLng, 7).toHashString(), downloader.wifiRecords);
                        }
                        LogUtils.d("GearsLocator OfflineDataDownloader onLocationGot end");
                    } catch (Throwable t) {
                        LogUtils.d("OfflineDataDownloader onLocationGot exception: " + t.getMessage());
                    }
                }
                // Cache writes happen under the same lock as the lookup and key building in
                // requestLocation.
                if (GearsLocator.getGearsInfoMap(this.locator) != null && GearsLocator.isCacheEnabled(this.locator)) {
                    synchronized (GearsLocator.getCacheLock(this.locator)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(this.cacheKey)) {
                            List list = (List) GearsLocator.getGearsInfoMap(this.locator).get(this.cacheKey);
                            // Only fixes whose provider is "gears" are filed, and only when both
                            // the list for cacheKey and the snapshot entry exist.
                            if (!(list == null || this.cacheEntry == null || location == null || !"gears".equalsIgnoreCase(location.getProvider()))) {
                                this.cacheEntry.location = location;
                                // A list under a "CGI" key is emptied before the add, so it holds
                                // only the newest cell-only fix.
                                if (this.cacheKey.endsWith("CGI") && list.size() != 0) {
                                    list.clear();
                                    LogUtils.d("GearsInfo list clear");
                                }
                                list.add(this.cacheEntry);
                                if (GearsLocator.getGearsInfoDb(this.locator) != null) {
                                    // The updated entry is persisted on the executor rather than
                                    // inline under the lock.
                                    LocateExecutor.getInstance().execute(new GearsLocator$8$2(this));
                                }
                            }
                        }
                        // A cell-only entry is created only when cgiKey is set and the map lacks
                        // it, using lat, lng and accuracy from the "cgiCoord" extras bundle.
                        if (!TextUtils.isEmpty(this.cgiKey) && !GearsLocator.getGearsInfoMap(this.locator).containsKey(this.cgiKey)) {
                            Bundle extras3 = location.getExtras();
                            Bundle bundle = extras3.getBundle("cgiCoord");
                            if (!(extras3 == null || bundle == null)) {
                                ArrayList cgiList = (ArrayList) GearsLocator.getGearsInfoMap(this.locator).get(this.cgiKey);
                                if (cgiList == null) {
                                    cgiList = new ArrayList();
                                    GearsLocator.getGearsInfoMap(this.locator).put(this.cgiKey, cgiList);
                                }
                                // The cell-only fix is stamped with the current time and gets the
                                // same step, type and from defaults as the main fix.
                                Location cgiLocation = new Location("gears");
                                cgiLocation.setLatitude(bundle.getDouble("lat"));
                                cgiLocation.setLongitude(bundle.getDouble("lng"));
                                cgiLocation.setAccuracy(bundle.getFloat("accuracy"));
                                cgiLocation.setTime(System.currentTimeMillis());
                                Bundle extras4 = cgiLocation.getExtras();
                                if (extras4 == null) {
                                    extras4 = new Bundle();
                                    cgiLocation.setExtras(extras4);
                                }
                                extras4.putInt("step", 1);
                                extras4.putInt("type", 1);
                                if (TextUtils.isEmpty(extras4.getString("from"))) {
                                    extras4.putString("from", "post");
                                }
                                // Built with a null scan list, so this entry records cells only.
                                GearsLocator.WifiCacheEntry wifiCacheEntry = new GearsLocator.WifiCacheEntry(this.requestId, null, this.locationRequest.cellInfos, ScanResult.class);
                                wifiCacheEntry.location = cgiLocation;
                                // The same 50-entry cap as in requestLocation: the list and its
                                // database rows are cleared before adding.
                                if (cgiList != null && cgiList.size() > 50) {
                                    cgiList.clear();
                                    GearsLocator.getGearsInfoDb(this.locator).deleteByKey(this.cgiKey);
                                }
                                cgiList.add(wifiCacheEntry);
                                GearsLocator.getGearsInfoMap(this.locator).put(this.cgiKey, cgiList);
                                if (GearsLocator.getGearsInfoDb(this.locator) != null) {
                                    LocateExecutor.getInstance().execute(new GearsLocator$8$3(this, wifiCacheEntry));
                                }
                                LogUtils.d("gearsInfoMap put pure cgi new key : " + this.cgiKey);
                            }
                        }
                        // Time spent updating the cache section is recorded as type_save_db_time.
                        TimeCostStats.getInstance().record("type_save_db_time", System.currentTimeMillis() - currentTimeMillis);
                    }
                }
            } catch (Throwable t) {
                LogUtils.log(getClass(), t);
            }
        }
        try {
            NaviInfoManager naviInfoManager = NaviInfoManager.getInstance();
            if (naviInfoManager != null) {
                Object[] objArr5 = {location};
                ChangeQuickRedirect changeQuickRedirect4 = NaviInfoManager.changeQuickRedirect;
                // When a patch is active, the redirected call handles the report instead of the
                // code below.
                if (PatchProxy.isSupport(objArr5, naviInfoManager, changeQuickRedirect4, false, "ea486c5892dcbe1191a5ddfa4ca7f245", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, naviInfoManager, changeQuickRedirect4, false, "ea486c5892dcbe1191a5ddfa4ca7f245");
                } else if (location == null) {
                    LogUtils.d("NaviInfoManager location is null");
                } else if (NaviInfoManager.sInstance == null) {
                    LogUtils.d("NaviInfoManager sInstance is null");
                } else {
                    // Reports a copy of the fix carrying the gpslat and gpslng extras. Type is
                    // "MarsCache" when from is "db" and "Mars" for a "gears" provider; any other
                    // fix is not reported.
                    if (LocationUtils.isValidLatLon(location)) {
                        Bundle extras5 = location.getExtras();
                        if (extras5 != null) {
                            Location gpsLocation = new Location(location);
                            gpsLocation.setLatitude(extras5.getDouble("gpslat", 0.0d));
                            gpsLocation.setLongitude(extras5.getDouble("gpslng", 0.0d));
                            String type = null;
                            if ("db".equalsIgnoreCase(extras5.getString("from", ""))) {
                                type = "MarsCache";
                            } else if ("gears".equalsIgnoreCase(gpsLocation.getProvider())) {
                                type = "Mars";
                            } else {
                                LogUtils.d("NaviInfoManager no valid type,return");
                            }
                            if (type != null) {
                                try {
                                    NaviInfoManager.sInstance.reportLocation(gpsLocation, null, type);
                                } catch (Throwable t) {
                                    LogUtils.log(t);
                                }
                            }
                        }
                    }
                }
            } else {
                LogUtils.d("GearsLocator NaviInfoManager is null");
            }
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        // With offline data enabled, listeners get the fix merged with offline results for this
        // snapshot; the locating flag is cleared only after notifying.
        this.locator.notifyLocation(GearsLocator.isOfflineEnabled(this.locator) ? GearsLocator.mergeOfflineLocation(this.locator, location, this.locationRequest) : location);
        GearsLocator.setLocating(this.locator, false);
    }

    @Override
    public final void onError(Throwable e) {
        // Nothing to do on error.
    }
}
