/*
 * Produces network-based location fixes from the cells, Wi-Fi access points and, where available,
 * Bluetooth LE beacons and app data around the device, then posts each result through postLocation
 * as an MtLocation carrying a status code. Triggers from Wi-Fi scan broadcasts, phone-state
 * changes, connectivity changes, GPS callbacks and a repeating timer all lead into notifyChange or
 * sendRequest, which run a LocationTask on worker threads. The task first looks in an in-memory
 * cache, keyed by cell and Wi-Fi presence and mirrored in a database under dbLock. On a miss it
 * sends an encoded JSON body to the location server. parseResponse turns the reply into a location
 * and also applies the control flags the server returns. The requesting flag lets notifyChange
 * start only one request at a time. onStart registers the listeners and receivers, and onStop
 * removes them and saves the last server fix for the next start.
 */
package com.meituan.android.common.locate.locator;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.offline.OfflineLocator;
import com.meituan.android.common.locate.provider.AppInfoProvider;
import com.meituan.android.common.locate.provider.ApplicationInfos;
import com.meituan.android.common.locate.provider.BleScanner;
import com.meituan.android.common.locate.provider.CacheLocationInfoProvider;
import com.meituan.android.common.locate.provider.CellInfo;
import com.meituan.android.common.locate.provider.Collector;
import com.meituan.android.common.locate.provider.GpsHelper;
import com.meituan.android.common.locate.provider.GpsInfo;
import com.meituan.android.common.locate.provider.LocationProvider;
import com.meituan.android.common.locate.provider.RadioInfoProvider;
import com.meituan.android.common.locate.provider.TimeRecorder;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.provider.ErrorReporter;
import com.meituan.android.common.locate.remote.IGearsLocatorApi;
import com.meituan.android.common.locate.remote.RetrofitFactory;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.reporter.LocationDbManager;
import com.meituan.android.common.locate.reporter.LocationReporter;
import com.meituan.android.common.locate.util.BackgroundTask;
import com.meituan.android.common.locate.util.ByteEncoder;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ScheduledJob;
import com.meituan.android.common.locate.util.SsidUtils;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GearsLocator extends BaseLocator implements Locator {
    /**
     * Distance in meters within which getOfflineLocation lets the offline fix replace a valid
     * server fix.
     */
    private static final double METER_DISTANCE = 2000.0;
    /**
     * Minimum movement in meters between two GPS fixes that makes onGpsResultGot start a new
     * request.
     */
    private static final double MIN_ACCURACY_CHANGE = 15.0;
    /**
     * Minimum elapsed-realtime gap in milliseconds between GPS-driven requests, measured from
     * lastGpsTime.
     */
    private static final long MIN_GPS_INTERVAL = 10000;

    /**
     * A GPS-driven request is made only when the last Wi-Fi scan is older than this many
     * milliseconds, so a fresh scan has not already caused one.
     */
    private static final long MAX_WIFI_INTERVAL = 30000;
    /**
     * onGpsInfoRefresh ignores a weak satellite count while the stored GPS fix is younger than
     * this many wall-clock milliseconds.
     */
    private static final long CONNECTIVE_GPS_INTERVAL = 3000;


    /**
     * Set in initDb's finally block whether or not loading succeeded; until then cache reads
     * return null and new fixes are not cached.
     */
    private volatile boolean cacheLoaded = false;
    /**
     * True from sendRequest until a non-delayed LocationTask finishes or fails; while set,
     * notifyChange starts nothing.
     */
    private volatile boolean requesting = false;

    /**
     * Moves work off the broadcast thread; only scan-results and Wi-Fi-state actions lead to a
     * cache-allowed request, and other or empty actions are only logged.
     */
    private BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            LocateExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                        if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())
                                && !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                            LogUtils.d("GearsLocatoraction content is :" + intent.getAction());
                            return;
                        }
                        LogUtils.d("wifi result got notifyChange");
                        notifyChange(true);
                        return;
                    }
                    LogUtils.d("GearsLocatorintent or its action is null");
                }
            });
        }
    };
    private TelephonyManager telephonyManager;
    /**
     * Stays null when construction fails, and every use checks it, so a null value only disables
     * the cell and service-state triggers.
     */
    private PhoneStateListener phoneStateListener;

    private RadioInfoProvider radioInfoProvider;
    private WifiInfoProvider wifiInfoProvider;
    private BleScanner bleScanner;
    /**
     * Counts requests started by notifyChange; once it reaches 3 further ones need an available
     * network, and only onStop resets it.
     */
    private int tryCount = 0;

    /**
     * Bound to the looper of the constructing thread; GPS callbacks post here so gpsLocation and
     * lastGpsTime are touched on one thread.
     */
    private LocatorHandler handler = new LocatorHandler(this);
    private LocationProvider provider;

    private NetworkChangeTrigger networkTrigger;
    private AutoLocTrigger autoLocTrigger;

    /**
     * Counts cache entries; fixes cached before the database finished loading are counted first,
     * and the database row count is added afterwards.
     */
    private AtomicInteger cacheLocationCount = new AtomicInteger(0);

    /**
     * Maximum cache age in milliseconds, read from preferences and replaced by the server's
     * control string; 0 means cached fixes never expire by age.
     */
    private long cacheOverdueTime = 0;
    private long lastTriggerTime = 0;

    /**
     * Server-controlled flags, persisted in preferences by parseResponse and read back by the
     * constructor.
     */
    private boolean uploadTrackList = false;
    private boolean useOffline = false;

    /**
     * Stays null when RetrofitFactory returns no Retrofit, and then every server request ends with
     * status 3.
     */
    private IGearsLocatorApi api;
    private OkHttpClient httpClient;
    private Retrofit retrofit;

    /**
     * Makes onStart and onStop idempotent: a second onStart only returns 1, and onStop does
     * nothing when not started.
     */
    private boolean started;
    private int locateType = 0;

    private Context context;

    private String appKey;
    private String source;
    private String accessToken;
    private SharedPreferences prefs;

    /**
     * Template for status-only results; it has an empty provider and extras step=1 and type=1, and
     * is wrapped in an MtLocation together with an error status.
     */
    private Location baseLocation = createBaseLocation();

    /**
     * Guards dbManager and locationCache, which the loader thread, the cache lookup in
     * doInBackground and the cache write in onPostExecute all share.
     */
    private Object dbLock = new Object();
    /**
     * Maps a key from buildCacheKey to the cached entries for those cells and access points, each
     * entry holding its Wi-Fi records and location.
     */
    private Map<String, ArrayList<WifiCacheEntry>> locationCache;
    private LocationDbManager dbManager;
    private ApplicationInfos applicationInfos;

    private AppInfoProvider appInfoProvider = null;
    private Collector collector = null;

    private int locateMode = 0;

    /**
     * Last GPS fix delivered to onGpsResultGot; null until the first fix and after
     * onGpsInfoRefresh clears it.
     */
    private Location gpsLocation = null;
    private long lastGpsTime = 0;
    private GpsHelper gpsHelper;

    /**
     * Last successful server fix, saved to preferences by onStop, restored by onStart and sent to
     * the server as lastloc in each request.
     */
    private LastLocation lastLocation;

    /**
     * Sets up providers and configuration, starts the asynchronous database load and starts the
     * auto-locate timer, so timer requests begin at construction rather than at onStart. It also
     * schedules a single provider refresh 30000 ms later.
     */
    public GearsLocator(Context context, OkHttpClient httpClient, String appKey, String source,
            int locateType, int locateMode) {
        this.context = context;
        this.httpClient = httpClient;
        this.locateType = locateType;
        retrofit = RetrofitFactory.create();

        this.locateMode = locateMode;

        if (retrofit != null) {
            api = retrofit.create(IGearsLocatorApi.class);
        }

        // A failure to construct the listener only leaves phoneStateListener null; construction
        // goes on without cell-change triggers.
        try {
            phoneStateListener = new PhoneStateMonitor();
        } catch (Throwable th) {
            LogUtils.log(getClass(), th);
        }
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        radioInfoProvider = new RadioInfoProvider(context);
        wifiInfoProvider = WifiInfoProvider.getInstance(context);

        try {
            // BleScanner is built only on API 18 and above; otherwise bleScanner stays null and
            // the BLE steps are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                bleScanner = new BleScanner(context);
            }
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        this.appKey = appKey;

        // A null or empty source is stored as "", so the request's source field is never null.
        this.source = TextUtils.isEmpty(source) ? "" : source;

        prefs = ConfigCenter.getConfigSharePreference(context);

        applicationInfos = ApplicationInfos.getInstance(context);
        appInfoProvider = new AppInfoProvider(context);
        // collector exists only when AppInfoProvider reports itself enabled, and LocationTask
        // checks it for null.
        if (appInfoProvider.isEnabled()) {
            collector = new Collector(context, appInfoProvider);
        }

        // A stored value of 0, the default, disables age-based expiry until the server sends a new
        // one.
        cacheOverdueTime = ConfigCenter.getConfigSharePreference(context).getLong("cache_overdue_time", 0);
        LogUtils.d("cacheOverdue is " + cacheOverdueTime);

        initDb();

        initUUid();

        // Flags saved from an earlier server reply apply right away, before any new reply arrives.
        useOffline = prefs.getBoolean("useOffline", false);

        uploadTrackList = prefs.getBoolean("uploadTrackList", false);

        networkTrigger = new NetworkChangeTrigger(context);

        autoLocTrigger = new AutoLocTrigger();
        // The timer is not stopped by onStop; each tick sends a report request that bypasses both
        // the cache and the requesting check.
        autoLocTrigger.startTimer();

        gpsHelper = new GpsHelper(context);
        provider = LocationProvider.getInstance(context);

        // Runs once, 30000 ms after construction.
        LocateExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                provider.refresh();
            }
        }, 30000);
    }


    /**
     * Creates the map synchronously so locationCache is never null, then loads rows on the thread
     * pool. If LocationDbManager cannot be created, dbManager stays null and cacheLoaded stays
     * false, so the cache is never read or written.
     */
    private void initDb() {
        final long starttime = System.currentTimeMillis();
        locationCache = new HashMap<>();
        try {
            dbManager = new LocationDbManager(context);
        } catch (Throwable e) {
            LogUtils.d("GearsLocator get LocationDbManager exception: " + e.getMessage());
            return;
        }

        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public final void run() {
                int count = 0;
                try {
                    // Holding dbLock for the whole load makes cache lookups and writes in
                    // LocationTask wait until the rows are in the map.
                    synchronized (dbLock) {
                        if (dbManager != null) {
                            count = dbManager.getCount();
                            dbManager.init();
                            dbManager.load(locationCache);
                            LogUtils.d("Gears load locations from database success");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("GearsLocator create LocationDbManager exception: " + e.getMessage());
                    Alog.writeEncoded("GearsLocator", "create LocationDbManager exception: " + e.getMessage());
                    // A load failure posts the base location with status 8, and the finally block
                    // still marks the cache as loaded.
                    postLocation(new MtLocation(baseLocation, 8));
                } finally {
                    cacheLoaded = true;
                    // When the database had rows, a fix was already cached and a request is
                    // running, the cache is read again with a delayed, cache-only request. For
                    // example, 5 rows, 1 entry cached earlier and requesting true send
                    // sendRequest(false, true, true).
                    if (count > 0 && cacheLocationCount.get() > 0 && requesting) {
                        LogUtils.d("GearsLocator onCacheLoadFinish and post new request");
                        sendRequest(false, true, true);
                    }
                    // The database count is added only after the check above, so that check sees
                    // only entries cached during the load.
                    cacheLocationCount.getAndAdd(count);
                }
                LogUtils.d("GearsLocator initDb successful");
                long endtime = System.currentTimeMillis();
                // Records the load duration, measured from before the LocationDbManager was
                // created.
                TimeRecorder.getInstance().record("type_db_init_time", endtime-starttime);
            }
        });
    }

    /**
     * Generates a random UUID only when none is stored; it is sent with every server request as
     * the first argument of api.locate.
     */
    private void initUUid() {
        if (TextUtils.isEmpty(prefs.getString("uuid", ""))) {
            try {
                String uuid = UUID.randomUUID().toString();
                LogUtils.d("uuid has been generated: " + uuid);
                prefs.edit().putString("uuid", uuid).apply();
            } catch (Exception e) {
                LogUtils.log(getClass(), e);
                Alog.writeEncoded("GearsLocator", "init UUid exception: " + e.getMessage());
                postLocation(new MtLocation(baseLocation, 8));
            }
        }
    }

    /**
     * Acts only when a GPS fix has been seen. It then requests a network fix, stamps lastGpsTime
     * so GPS movement waits another 10 s, and restarts GpsHelper.
     */
    @Override
    public void onGpsDisable() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (gpsLocation == null) {
                    return;
                }

                LogUtils.d("GearsLocator onGpsDisable notifyChange");
                notifyChange(true);
                lastGpsTime = SystemClock.elapsedRealtime();
                gpsHelper.start();
            }
        });
    }


    @Override
    public void onGpsResultGot(final Location location) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    gpsHelper.onGpsResultGot(location);

                    // distanceBetween writes the distance in meters into results[0].
                    float[] results = new float[1];
                    if (gpsLocation != null
                            && (SystemClock.elapsedRealtime() - lastGpsTime > MIN_GPS_INTERVAL)
                            && (SystemClock.elapsedRealtime() - wifiInfoProvider.getLastWifiAge() > MAX_WIFI_INTERVAL)) {
                        Location.distanceBetween(gpsLocation.getLatitude(), gpsLocation.getLongitude(),
                                                location.getLatitude(), location.getLongitude(), results);
                        if (results[0] > MIN_ACCURACY_CHANGE) {
                            LogUtils.d("onGpsResultGot notifyChange");
                            notifyChange(true);
                            lastGpsTime = SystemClock.elapsedRealtime();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("onGpsResultGot exception: " + e.getMessage());
                }

                // Stored even when the comparison threw, so the next fix is always compared with
                // the latest one.
                gpsLocation = location;
            }
        });
    }

    @Override
    public void onGpsInfoRefresh(final GpsInfo info) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // More than 3 satellites counts as a usable signal, so nothing happens.
                if (info.satellites > 3) {
                    return;
                }

                if (gpsLocation == null) {
                    return;
                }

                // Compares wall-clock time with the fix's own timestamp, so a fix taken under 3000
                // ms ago suppresses the refresh.
                if (System.currentTimeMillis() - gpsLocation.getTime() < CONNECTIVE_GPS_INTERVAL) {
                    return;
                }

                LogUtils.d("GearsLocator onGpsInfoRefresh post immediately");
                lastGpsTime = SystemClock.elapsedRealtime();
                // Clearing the fix means onGpsDisable does nothing and onGpsResultGot skips its
                // distance check until the next fix arrives.
                gpsLocation = null;
                refreshLocation();
            }
        });
    }

    @Override
    public int onStart() {
        if (telephonyManager == null || radioInfoProvider == null || wifiInfoProvider == null ||
                prefs == null || applicationInfos == null) {
            Alog.writeEncoded("GearsLocator", "telephonyManager null: " + (telephonyManager == null) +
                    " radioInfoProvider null: " + (radioInfoProvider == null)
                    + " wifiInfoProvider null: " + (wifiInfoProvider == null) +
                    " sp null: " + (prefs == null) + " applicationInfos null: " + (applicationInfos == null));

            postLocation(new MtLocation(baseLocation, 8));
        }

        if (started) {
            return 1;
        }

        // The saved last fix is restored only once per instance and only when onStop saved one. A
        // parse failure leaves lastLocation null.
        if (lastLocation == null && prefs != null && prefs.getBoolean("lastloc", false)) {
            try {
                lastLocation = new LastLocation(
                        Double.parseDouble(prefs.getString("lastloc_lat", "0")),
                        Double.parseDouble(prefs.getString("lastloc_lon", "0")),
                        Double.parseDouble(prefs.getString("lastloc_accu", "0")),
                        prefs.getLong("lastloc_age", 0));
                LogUtils.d("GearsLocator init lastloc");
            } catch (Exception e) {
                LogUtils.d("GearsLocator init lastloc exception: " + e.getMessage());
            }
        }

        if (bleScanner != null) {
            bleScanner.start();
        }

        started = true;
        networkTrigger.onStart();

        try {
            LogUtils.d("first onstart notifyChange");
            // The first request is allowed to use the cache, so a cached fix can be posted before
            // any scan finishes.
            notifyChange(true);
            // TelephonyManager.listen runs on the thread pool, away from the caller's thread.
            LocateThreadPool.getInstance().submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (phoneStateListener != null) {
                            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE
                                    | PhoneStateListener.LISTEN_CELL_LOCATION
                                    | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        }
                    } catch (Exception e) {
                        LogUtils.log(getClass(), e);
                        Alog.writeEncoded("GearsLocator", "phoneStateListener cellLocation or "
                                + "network service exception: " + e.getMessage());
                    }
                }
            });

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            // Registered with ACCESS_WIFI_STATE as the broadcast permission, so only senders that
            // hold it reach the receiver.
            context.registerReceiver(wifiScanReceiver, filter, Manifest.permission.ACCESS_WIFI_STATE, null);
            // Message 0 makes LocatorHandler call startScanWifi on the handler thread; its results
            // then arrive through wifiScanReceiver.
            handler.sendEmptyMessage(0);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
            postLocation(new MtLocation(baseLocation, 8));
        }
        return 1;
    }

    @Override
    public void onStop() {
        if (!started) {
            return;
        }

        started = false;
        tryCount = 0;
        LogUtils.d("GearsLocator tryCount is 0");
        try {
            if (phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
            Alog.writeEncoded("GearsLocator", "PhoneStateListener unregister exception: " + e.getMessage());
        }

        try {
            context.unregisterReceiver(wifiScanReceiver);
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
            Alog.writeEncoded("GearsLocator", "wifiResultBroadcastReceiver unregister exception: "
                    + e.getMessage());
        }

        try {
            if (dbManager != null) {
                synchronized (dbLock) {
                    dbManager.close();
                    LogUtils.d("Gears close database success");
                }
            }
        } catch (Exception e) {
            LogUtils.d("Gears close database exception: " + e.getMessage());
            Alog.writeEncoded("GearsLocator", "close database exception: " + e.getMessage());
        }

        if (bleScanner != null) {
            bleScanner.stop();
        }

        try {
            if (lastLocation != null) {
                // Coordinates and accuracy are stored as strings, which onStart parses back with
                // Double.parseDouble; the time is stored as a long.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("lastloc", true);
                editor.putString("lastloc_lat", String.valueOf(lastLocation.latitude));
                editor.putString("lastloc_lon", String.valueOf(lastLocation.longitude));
                editor.putString("lastloc_accu", String.valueOf(lastLocation.accuracy));
                editor.putLong("lastloc_age", lastLocation.time);
                editor.apply();
                LogUtils.d("GearsLocator record lastloc");
            }
        } catch (Exception e) {
            LogUtils.d("GearsLocator record lastloc exception: " + e.getMessage());
        }

        networkTrigger.onStop();
    }

    /**
     * Builds the base location with step=1 and type=1 extras; if filling the Bundle fails, the
     * location is returned without extras.
     */
    private Location createBaseLocation() {
        Location location = new Location("");
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("step", 1);
            bundle.putInt("type", 1);
            location.setExtras(bundle);
        } catch (Throwable th) {
            LogUtils.log(getClass(), th);
        }
        return location;
    }

    /**
     * Starts a request only when none is running, and counts it in tryCount. For example, with no
     * network and tryCount 2 the request goes ahead and tryCount becomes 3; the next call without
     * a network is only logged.
     */
    private void notifyChange(boolean useCache) {
        LogUtils.d("notifyChange time:" + SystemClock.elapsedRealtime());
        if (isNetworkAvailable() || tryCount < 3) {
            if (!requesting) {
                tryCount++;
                sendRequest(false, useCache, false);
            }
        } else {
            LogUtils.d("trycount:" + tryCount);
        }
    }

    /**
     * Public entry point that requests a network fix and also starts GpsHelper.
     */
    public void refreshLocation() {
        notifyChange(true);
        gpsHelper.start();
    }

    /**
     * requesting is set before the task runs, so notifyChange calls made meanwhile are dropped.
     * Timer and reload calls come in here directly and skip that check.
     */
    private void sendRequest(boolean report, boolean useCache, boolean delay) {
        requesting = true;
        new LocationTask(this, report, delay, useCache).execute();
        LogUtils.d("GearsLocator networkType:" + LocationUtils.getNetworkType(context));
    }

    /**
     * Reads the whole response body as a string and hands it to parseResponse.
     */
    private Location handleResponse(Response response) {
        return parseResponse(((ResponseBody) response.body()).string());
    }

    /**
     * Considers the offline locator only when cells are present and there are no Wi-Fi scan
     * results. Its fix wins when the server fix fails locCorrect or lies within 2000 m of it;
     * otherwise the server fix is returned unchanged.
     */
    private Location getOfflineLocation(Location location, LocationRequest locationRequest) {
        List<CellInfo> cellInfos = locationRequest.cellInfos;
        if (cellInfos != null && cellInfos.size() != 0 && !WifiInfoProvider.hasScanResults(locationRequest)) {
            MtLocation offlineLocation = OfflineLocator.getInstance(context)
                    .locate(cellInfos, locationRequest.getWifiScans());
            if (offlineLocation != null) {
                if (!LocationUtils.locCorrect(location)) {
                    return offlineLocation;
                }
                if (LocationUtils.meterDistanceBetweenPoints(location.getLatitude(), location.getLongitude(),
                        offlineLocation.getLatitude(), offlineLocation.getLongitude()) < METER_DISTANCE) {
                    LogUtils.d("GearsLocator offlineUserLocation is used");
                    return offlineLocation;
                }
            }
        }
        return location;
    }

    /**
     * Turns a server reply into a location with a status: 0 with coordinates, 5 or 6 passed
     * through from the server, 4 for malformed JSON, 7 for any other failure, and 5 when there is
     * no usable fix. It also applies the control string and records the last successful fix.
     */
    private Location parseResponse(String json) {
        try {
            LogUtils.d("response str is: " +json);
            long startTime = System.currentTimeMillis();
            JSONObject response = new JSONObject(json);

            // Keeps the previous token when the reply has none, and each request sends it back.
            accessToken = response.optString("access_token", accessToken);

            int status = response.getInt("code");
            if (status == 5 || status == 6) {
                Alog.writeEncoded("GearsLocator", "server error" + "response:" + json);
                ErrorReporter.report("server error or auth failed" + "statusCode: " + status, 5);
                return new MtLocation(baseLocation, status);
            }

            // A reply without data throws JSONException and ends as status 4.
            JSONObject responseData = response.getJSONObject("data");
            JSONObject coordinates = responseData.has("coords") ? responseData.getJSONObject("coords") : null;

            // The control string is read out of extras.
            JSONObject ctrl = responseData.has("extras") ?
                    responseData.optJSONObject("extras") : null;

            if (ctrl != null) {
                try {
                    String excludedApListStr = ctrl.getString("");
                    // The control string is read by position from its end, and only when it has at
                    // least 16 characters. Each setting has its own try block, so one bad field
                    // does not stop the others.
                    if (!TextUtils.isEmpty(excludedApListStr)) {
                        int len = excludedApListStr.length();
                        if (len >= 16) {
                            try {
                                // The last 4 characters give the timer interval in minutes. For
                                // example, a string ending "00030010" gives "0010", which is 10 *
                                // 60 * 1000 = 600000 ms.
                                long autoLocInterval = Integer.parseInt(excludedApListStr.substring(len - 4, len)) * 60 * 1000L;
                                autoLocTrigger.setInterval(autoLocInterval);
                                LogUtils.d("autoloc interval time:" + autoLocInterval);
                                Alog.writeEncoded("GearsLocator", "autoloc interval time:" + autoLocInterval);
                            } catch (Exception e) {
                                LogUtils.d("GearsLocator parse interval exception :" + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse interval exception :" + e.getMessage());
                            }

                            try {
                                // The 4 characters before those give the cache age limit in
                                // minutes. In the same example "0003" gives 180000 ms, which is
                                // applied now and persisted.
                                cacheOverdueTime = Integer.parseInt(excludedApListStr.substring(len - 8, len - 4)) * 60 * 1000L;
                                ConfigCenter.getConfigSharePreference(context).edit().putLong("cache_overdue_time", cacheOverdueTime).apply();
                                LogUtils.d("GearsLocator cacheOverdue : " + cacheOverdueTime);
                                Alog.writeEncoded("GearsLocator", "cacheOverdue : " + cacheOverdueTime);
                            } catch (Exception e) {
                                LogUtils.d("GearsLocator parse cacheLocation overdue exception :" + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse cacheLocation overdue exception :" + e.getMessage());
                            }

                            try {
                                // The character 9th from the end is the app-list upload flag; only
                                // "1" means true.
                                boolean uploadAppList = excludedApListStr.substring(len - 9, len - 8).equals("1");
                                ConfigCenter.getConfigSharePreference(context).edit().putBoolean("is_upload_applist", uploadAppList).apply();
                                LogUtils.d("GearsLocator uploadAppList: " + uploadAppList);
                                Alog.writeEncoded("GearsLocator", "uploadAppList: " + uploadAppList);
                            } catch (Exception e) {
                                LogUtils.d("GearsLocator parse uploadAppList exception :" + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse uploadAppList exception :" + e.getMessage());
                            }

                            try {
                                // The character 12th from the end enables the collector; when it
                                // is off, LocationReporter.report is posted to the handler thread.
                                boolean isEnableCollector = excludedApListStr.substring(len - 12, len - 11).equals("1");
                                ConfigCenter.getConfigSharePreference(context).edit()
                                        .putBoolean("ctrl_enable_collector_jar", isEnableCollector).apply();

                                if (!isEnableCollector) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LocationReporter.report(context);
                                        }
                                    });
                                }

                                LogUtils.d("GearsLocator isEnableCollector: " + isEnableCollector);
                                Alog.writeEncoded("GearsLocator", "isEnableCollector: " + isEnableCollector);
                            } catch (Throwable e) {
                                LogUtils.log(getClass(), e);
                                Alog.writeEncoded("GearsLocator", "parse isEnableCollector exception :" + e.getMessage());
                            }

                            try {
                                // The character 15th from the end switches offline fusion in
                                // LocationTask on or off, in memory and in preferences.
                                useOffline = excludedApListStr.substring(len - 15, len - 14).equals("1");
                                prefs.edit().putBoolean("useOffline", useOffline).apply();
                                LogUtils.d("GearsLocator useOffline: " + useOffline);
                                Alog.writeEncoded("GearsLocator", "useOffline: " + useOffline);
                            } catch (Throwable e) {
                                LogUtils.d("GearsLocator parse offline exception: " + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse offline exception: " + e.getMessage());
                            }

                            try {
                                // The character 16th from the end is the system-locate flag. It is
                                // only stored here, for readers outside this class.
                                boolean useSystemLocate = excludedApListStr.substring(len - 16, len - 15).equals("1");
                                prefs.edit().putBoolean("useSystemLocate", useSystemLocate).apply();
                                LogUtils.d("GearsLocator useSystemLocate: " + useSystemLocate);
                                Alog.writeEncoded("GearsLocator", "useSystemLocate" + useSystemLocate);
                            } catch (Throwable e) {
                                LogUtils.d("GearsLocator parse systemLocate exception: " + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse systemLocate exception: " + e.getMessage());
                            }

                            try {
                                // The character 19th from the end is read, so a string of 16 to 18
                                // characters throws here and in the later blocks; each throw is
                                // caught and logged.
                                uploadTrackList = excludedApListStr.substring(len - 19, len - 18).equals("1");
                                prefs.edit().putBoolean("uploadTrackList", uploadTrackList).apply();
                                LogUtils.d("GearsLocator isUploadTrackList: " + uploadTrackList);
                                Alog.writeEncoded("GearsLocator", "isUploadTrackList: " + uploadTrackList);
                            } catch (Throwable e) {
                                LogUtils.d("GearsLocator parse uploadTrackList exception :" + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse uploadTrackList exception :" + e.getMessage());
                            }

                            try {
                                // The two characters 20th and 21st from the end give the database
                                // cache limit in hours, and "00" is read as 12. For example, "06"
                                // gives 6 * 3600000 = 21600000 ms, and the int product stays in
                                // range up to 99 hours.
                                String dbCacheHourStr = excludedApListStr.substring(len - 21, len - 19);
                                if (dbCacheHourStr.equals("00")) {
                                    dbCacheHourStr = "12";
                                }

                                long dbCacheHour = Integer.parseInt(dbCacheHourStr) * 60 * 60 * 1000;
                                ConfigCenter.getConfigSharePreference(context).edit().putLong("db_cache_duration_limit", dbCacheHour).apply();
                                LogUtils.d("GearsLocator db cache duration limit: " + dbCacheHour);
                                Alog.writeEncoded("GearsLocator", "db cache duration limit: " + dbCacheHour);
                            } catch (Throwable e) {
                                LogUtils.d("GearsLocator parse db cache duration limit exception :" + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse db cache duration limit exception :" + e.getMessage());
                            }

                            try {
                                // The BLE flag is the character 22nd from the end, and the length
                                // check keeps shorter strings from throwing.
                                if (len >= 22) {
                                    boolean isEnableBleScan = excludedApListStr.substring(len - 22, len - 21).equals("1");
                                    ConfigCenter.getConfigSharePreference(context).edit().putBoolean("is_enable_ble_scan", isEnableBleScan).apply();
                                    LogUtils.d("GearsLocator open ble scan: " + isEnableBleScan);
                                    Alog.writeEncoded("GearsLocator", "open ble scan: " + isEnableBleScan);
                                }
                            } catch (Throwable e) {
                                LogUtils.d("GearsLocator parse contrl ble scan exception :" + e.getMessage());
                                Alog.writeEncoded("GearsLocator", "parse contrl ble scan exception :" + e.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("GearsLocator parse ctrl exception: " + e.getMessage());
                    Alog.writeEncoded("GearsLocator", "parse ctrl exception: " + e.getMessage());
                }
            }

            // Without coords there is no fix, and the method falls through to status 5 at its end.
            if (coordinates != null) {
                Location location = new Location("gears");
                location.setLatitude(coordinates.getDouble("lat"));
                location.setLongitude(coordinates.getDouble("lng"));

                if (coordinates.has("altitude")) {
                    location.setAltitude(coordinates.optDouble("altitude"));
                }
                // Accuracy is truncated to a whole number of meters before it is set.
                location.setAccuracy(Double.valueOf(coordinates.getDouble("accuracy")).intValue());
                // The fix is stamped with the current wall-clock time, which the cache later uses
                // for age checks.
                location.setTime(System.currentTimeMillis());
                Bundle bundle = new Bundle();
                bundle.putString("locationID", responseData.optString("locationID", ""));
                bundle.putString("locationType", "mars");
                // Absent coordinate fields default to 0.0, absent fromWhere to "", loctype to 0
                // and ismock to false.
                bundle.putDouble("gpslat", coordinates.has("gpslat") ?
                        coordinates.getDouble("gpslat") : 0.0);
                bundle.putDouble("", coordinates.has("") ?
                        coordinates.getDouble("") : 0.0);
                bundle.putString("fromWhere", coordinates.has("fromWhere") ?
                        coordinates.getString("fromWhere") : "");

                bundle.putInt("loctype", coordinates.has("loctype") ?
                        coordinates.getInt("loctype") : 0);
                bundle.putBoolean("ismock", coordinates.has("ismock") ?
                        coordinates.getBoolean("ismock") : false);

                LogUtils.d("Gears gps coordinates: " + bundle.getDouble("gpslat") + " " +
                        bundle.getDouble(""));

                try {
                    // Cell-based coordinates go into a nested Bundle only when all the fields it
                    // reads are present; any missing one aborts that Bundle.
                    JSONObject cgi = responseData.optJSONObject("cgiCoords");
                    if (cgi != null) {
                        Bundle cgiBundle = new Bundle();
                        cgiBundle.putDouble("lng", cgi.getDouble("lng"));
                        cgiBundle.putDouble("lat", cgi.getDouble("lat"));
                        cgiBundle.putDouble("", cgi.getDouble(""));
                        cgiBundle.putDouble("gpslat", cgi.getDouble("gpslat"));
                        cgiBundle.putFloat("accuracy", (float) cgi.getDouble("radius"));
                        bundle.putBundle("cgiCoord", cgiBundle);
                    }
                } catch (Exception e) {
                    LogUtils.log(getClass(), e);
                }

                try {
                    // getJSONObject throws when address is absent, so that case is logged and
                    // skipped. The address is stored both as one combined string and as separate
                    // fields.
                    JSONObject address = responseData.getJSONObject("address");
                    if (address != null) {
                        bundle.putString("address", "country: " + address.optString("country", "") +
                                        "province: " + address.optString("province", "") +
                                        " district: " + address.optString("district", "") +
                                        " city: " + address.optString("city", "") +
                                        " detail: " + address.optString("detail", ""));

                        bundle.putString("country", address.optString("country", ""));
                        bundle.putString("province", address.optString("province", ""));
                        bundle.putString("district", address.optString("district", ""));
                        bundle.putString("city", address.optString("city", ""));
                        bundle.putString("detail", address.optString("detail", ""));
                        bundle.putString("adcode", address.optString("adcode", ""));
                    }
                } catch (Exception e) {
                    LogUtils.d("Gears Locator get address failed " + e.getMessage());
                }

                try {
                    // City ids default to -1 when absent.
                    bundle.putLong("cityid_mt", responseData.optLong("cityid_mt", -1));
                    bundle.putLong("cityid_dp", responseData.optLong("cityid_dp", -1));
                    bundle.putString("", responseData.optString("", ""));
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }

                try {
                    bundle.putString("indoors", responseData.getString("indoors"));
                } catch (Exception e) {
                    LogUtils.d("Gears Locator get indoors failed " + e.getMessage());
                }

                try {
                    // As with address, a missing mall object throws and is only logged.
                    JSONObject mall = responseData.getJSONObject("mall");
                    if (mall != null) {
                        bundle.putString("", mall.optString("", ""));
                        bundle.putString("idtype", mall.optString("idtype", ""));
                        bundle.putString("name", mall.optString("name", ""));
                        bundle.putString("weight", mall.optString("weight", ""));
                        bundle.putString("malltype", String.valueOf(mall.optInt("malltype".substring(4, 8))));
                        bundle.putString("floor", mall.optString("floor", ""));
                    }
                } catch (Exception e) {
                    LogUtils.d("Gears Locator get mall info failed " + e.getMessage());
                }

                location.setExtras(bundle);

                // Only status 0 returns a location with provider "gears", and LocationTask caches
                // only that kind.
                if (status == 0) {
                    if (lastLocation == null) {
                        // The last fix takes its latitude from gpslat and its longitude from the
                        // coordinate stored beside it, not from lat and lng. Its accuracy and time
                        // come from the returned location.
                        lastLocation = new LastLocation(bundle.getDouble("gpslat"),
                                bundle.getDouble(""), location.getAccuracy(), location.getTime());
                    } else {
                        lastLocation.accuracy = location.getAccuracy();
                        lastLocation.latitude = bundle.getDouble("gpslat");
                        lastLocation.longitude = bundle.getDouble("");
                        lastLocation.time = location.getTime();
                    }

                    LogUtils.d("lastloc.lat: " + lastLocation.latitude + " lastloc.lon: " + lastLocation.longitude +
                            " lastloc.accu: " + lastLocation.accuracy + " lastloc.age: " + lastLocation.time);

                    long endtime = System.currentTimeMillis();
                    TimeRecorder.getInstance().record("type_json_parse_time", endtime-startTime);
                    return new MtLocation(location, status);
                }
            }
        } catch (JSONException je) {
            LogUtils.d("Gears Locator handle response JsonException : " + je.getMessage());
            Alog.writeEncoded("GearsLocator", "handle response JsonException: " + je.getMessage() +  "response:" + json);
            ErrorReporter.report("handle response JsonException"+je.getMessage()+json, 4);
            try {
                JSONObject errorJson = new JSONObject(json);
                JSONObject errorResponse = errorJson.getJSONObject("error");
                int code = errorResponse.getInt("code");
                if (code == 400) { // parse error
                    Alog.writeEncoded("GearsLocator", "decode error response:" + json);
                    requesting = false;
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                Alog.writeEncoded("GearsLocator", "handle response JsonException: " + e.getMessage());
                LogUtils.d("Gears handle JSONException exception: " + e.getMessage() +  "response:" + json);
            }

            return new MtLocation(baseLocation, 4);
        } catch (Throwable e) {
            LogUtils.d("Gears Locator handle response exception " + e.getMessage());
            Alog.writeEncoded("GearsLocator", "handle response exception: " + e.getMessage() + "response:" + json);
            ErrorReporter.report("handle response error"+e.getMessage()+ json, 7);
            return new MtLocation(baseLocation, 7);
        }
        // Reached when data has no coords or the code is not 0.
        Alog.writeEncoded("GearsLocator", "server error" + "response:" + json);
        return new MtLocation(baseLocation, 5);
    }

    /**
     * Returns null for empty input or an encoding failure, and the caller then gives up with
     * status 3. Otherwise each UTF-8 byte is transformed and the result passed to ByteEncoder.
     */
    private byte [] encryptRequest(String requestStr) {
        if (TextUtils.isEmpty(requestStr)) {
            return null;
        }

        byte[] requestBytes;
        try {
            requestBytes = requestStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.d("encryptRequestStr exception: " + e.getMessage());
            return null;
        }

        for (int i = 0; i < requestBytes.length; i++) {
            byte temp = requestBytes[i];
            // The net effect on each byte is to flip its top bit. For example, 0x41 becomes ~0x41
            // & 0xff = 0xBE, and 0xBE ^ 0x7f = 0xC1.
            requestBytes[i] = (byte) ((byte) ((~temp) & 0xff) ^ 0x7f);
        }

        byte[] encodedBytes = ByteEncoder.encode(requestBytes);

        return encodedBytes;
    }

    /**
     * Holds the locator weakly, so queued messages do not keep it alive; messages that arrive
     * after it is collected are dropped.
     */
    private static class LocatorHandler extends Handler {
        private WeakReference<GearsLocator> locatorRef;
        LocatorHandler(GearsLocator l) {
            locatorRef = new WeakReference<>(l);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            GearsLocator locator = locatorRef.get();
            if (locator == null) {
                LogUtils.d("GearsLocator is null");
                return;
            }

            // Message 0 starts a Wi-Fi scan, and message 3 retries a request without the cache
            // after the server reported a decode error.
            if (msg.what == 0) {
                locator.startScanWifi();
            } else if (msg.what == 3) {
                locator.notifyChange(false);
                LogUtils.d("decode error notifyChange");
            }
        }
    }

    /**
     * Runs under dbLock from onPostExecute. It counts keys, not entries, and above 50 keys it
     * empties both the map and the database.
     */
    private synchronized void trimCache() {
        if (!cacheLoaded) {
            return;
        }

        if (locationCache.size() > 50) {
            locationCache.clear();
            dbManager.clear();
        }
    }

    /**
     * Builds the cache key. With valid cells it is mcc#mnc# followed by the cell ids and "#", then
     * "MIX" when Wi-Fi results exist. For example, mcc 1, mnc 2, lac 3 and cid 4 with Wi-Fi give
     * "1#2#3#4#MIX". Without valid cells it is "WIFI" or "".
     */
    private String buildCacheKey(boolean isWifiScanResultsValid, List<CellInfo> cellLocation,
                                 LocationRequest locationRequest) {

        StringBuilder cellTriple = new StringBuilder();
        if (radioInfoProvider.isValid(cellLocation)) {
            CellLocation currentLocation = null;
            try {
                if (cellLocation != null && cellLocation.size() != 0) {
                    CellInfo cellInfo = cellLocation.get(0);
                    if ("".equals(cellInfo.type)) {
                        currentLocation = new GsmCellLocation();
                        ((GsmCellLocation) currentLocation).setLacAndCid((int) cellInfo.lac, (int) cellInfo.cid);
                    } else if ("".equals(cellInfo.type)) {
                        currentLocation = new CdmaCellLocation();
                        ((CdmaCellLocation) currentLocation).setCellLocationData(
                                (int) cellInfo.systemId, 0, 0, (int) cellInfo.networkId, (int) cellInfo.baseStationId);
                    }
                }

                if (currentLocation == null) {
                    LogUtils.d("cellLocation is null");
                }
            } catch (Exception e) {
                LogUtils.d("get cellLocation exception: " + e.getMessage());
                // When building the cell location throws, only the suffix is returned.
                return cellTriple.append(isWifiScanResultsValid ? CACHE_KEY_MIX : "").toString();
            }

            String mcc = "0";
            String mnc = "0";
            try {
                // Missing or short cellKeyParts leave mcc "0", and mnc keeps whatever it had
                // reached.
                String[] cellKeys = locationRequest.cellKeyParts;
                mcc = cellKeys[0];
                mnc = cellKeys[1];
            } catch (Exception e) {
                mcc = "0";
            }

            cellTriple.append(mcc).append("#");
            cellTriple.append(mnc).append("#");

            // When no cell location was built, the key has no cell ids, only mcc#mnc# and the
            // suffix.
            if (currentLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmLocation = (GsmCellLocation) currentLocation;
                cellTriple.append(gsmLocation.getLac()).append("#");
                cellTriple.append(gsmLocation.getCid()).append("#");
            }

            if (currentLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaLocation = (CdmaCellLocation)  currentLocation;
                cellTriple.append(cdmaLocation.getSystemId()).append("#");
                cellTriple.append(cdmaLocation.getNetworkId()).append("#");
                cellTriple.append(cdmaLocation.getBaseStationId()).append("#");
            }

            cellTriple.append(isWifiScanResultsValid ? CACHE_KEY_MIX : "");
        } else {
            cellTriple.append(isWifiScanResultsValid ? CACHE_KEY_WIFI : "");
        }

        return cellTriple.toString();
    }

    /**
     * key + "mix":
     * both wifi and cell were found
     * cell triple was got
     *
     * key + "wifi":
     * wifi list was not empty
     *
     * other formats of key, just use them directly
     * */
    private Location getValidCachedLocation(LocationRequest locationRequest) {
        // Returns null until the database load has finished.
        if (!cacheLoaded) {
            LogUtils.d("GearsLocator getValidCachedLocation is null");
            return null;
        }

        ArrayList<WifiCacheEntry> wifiList = null;
        Location cachedLocation = null;
        boolean isWifiScanResultsValid = WifiInfoProvider.hasScanResults(locationRequest);
        List<CellInfo> cellLocation = locationRequest.cellInfos;
        String keyName = buildCacheKey(isWifiScanResultsValid, cellLocation, locationRequest);
        LogUtils.d("Gears getValidCachedLocation key: " + keyName);

        // With valid cells, only the exact key is looked up. A pure-suffix key uses the first
        // entry and drops it from memory and the database when its location is null or older than
        // cacheOverdueTime. A mix key goes through Wi-Fi matching.
        if (radioInfoProvider.isValid(cellLocation)) {
            if (locationCache.isEmpty() || !locationCache.containsKey(keyName)) {
                if (locationCache.isEmpty()) {
                    LogUtils.d("gearsinfoMap is empty");
                }

                if (!locationCache.containsKey(keyName)) {
                    LogUtils.d("gearsInfoMap not contain key: " + keyName);
                }
            } else {
                wifiList = locationCache.get(keyName);
                if (keyName.endsWith(CACHE_KEY_PURE)) {
                    LogUtils.d("Gears pure cell Location");
                    if (wifiList != null && wifiList.size() != 0) {
                        WifiCacheEntry wifiCacheEntry = wifiList.get(0);
                        if (wifiCacheEntry == null) {
                            return null;
                        }

                        cachedLocation = wifiCacheEntry.location;
                        if (cachedLocation == null || ((cacheOverdueTime != 0) &&
                                (System.currentTimeMillis() - cachedLocation.getTime() > cacheOverdueTime))) {
                            wifiList.clear();
                            dbManager.delete(keyName);
                            cachedLocation = null;
                        }
                    }
                } else if (keyName.endsWith(CACHE_KEY_MIX)) {
                    LogUtils.d("Gears mix Location");
                    cachedLocation = getValidWifiCacheLocation(wifiList, locationRequest);
                }
            }
        } else {
            // Without valid cells, only a Wi-Fi key with scan results is matched.
            if (isWifiScanResultsValid) {
                if (!locationCache.isEmpty() && locationCache.containsKey(keyName)) {
                    wifiList = locationCache.get(keyName);
                    if (keyName.endsWith(CACHE_KEY_WIFI)) {
                        LogUtils.d("Gears pure wifi Location");
                        cachedLocation = getValidWifiCacheLocation(wifiList, locationRequest);
                    }
                }
            }
        }

        // A cached fix that fails locCorrect deletes its whole key from memory and the database,
        // but only when both the list and dbManager exist.
        if (cachedLocation != null && !LocationUtils.locCorrect(cachedLocation)) {
            if (wifiList != null && dbManager != null) {
                wifiList.clear();
                dbManager.delete(keyName);
                cachedLocation = null;
            }
        }

        if (cachedLocation != null) {
            // Changes the cached Location itself: its time becomes now, the original time moves to
            // time_got_location, and the current scans and connected Wi-Fi are attached.
            long time = cachedLocation.getTime();
            cachedLocation.setTime(System.currentTimeMillis());
            Bundle bundle = cachedLocation.getExtras();
            if (bundle != null) {
                bundle.putString("from", "");
                bundle.putLong("time_got_location", time);
                bundle.putParcelableArrayList("wifiInfo", (ArrayList<? extends Parcelable>) locationRequest.getWifiScans());
                bundle.putParcelable("connectWifi", locationRequest.connectedWifi);
            }
        }

        if (cacheOverdueTime != 0 && cachedLocation != null) {
            return (System.currentTimeMillis() - cachedLocation.getTime() > cacheOverdueTime)
                    || !LocationUtils.locCorrect(cachedLocation) ? null : cachedLocation;
        } else {
            return cachedLocation;
        }
    }

    /**
     * Walks the entries in insertion order and returns the first one that passes the
     * isSameWifiList test as called here and is not older than cacheOverdueTime. Stale candidates
     * are removed from the in-memory list only. Returns null for a null or empty list.
     */
    private Location getValidWifiCacheLocation(ArrayList<WifiCacheEntry> wifiList,
                                               LocationRequest locationRequest) {
        if ((wifiList != null) && (wifiList.size() != 0)) {
            Iterator<WifiCacheEntry> iter = wifiList.iterator();
            while (iter.hasNext()) {
                WifiCacheEntry wifiCacheEntry = iter.next();
                if (wifiCacheEntry != null) {
                    List<WifiCacheEntry.WifiApRecord> wifiCache = wifiCacheEntry.apRecords;
                    if (!WifiInfoProvider.isSameWifiList(wifiCache, locationRequest.getWifiScans())) {
                        LogUtils.d("Gears wifi similar " + wifiCacheEntry.cacheType);
                        Location validCachedLocation = wifiCacheEntry.location;
                        if (wifiCache == null || ((cacheOverdueTime != 0) &&
                                (System.currentTimeMillis() - validCachedLocation.getTime() > cacheOverdueTime))) {
                            LogUtils.d("getValidWifiCacheLocation cacheOverdue : " + cacheOverdueTime);
                            iter.remove();
                        } else {
                            return wifiCacheEntry.location;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Suffixes that buildCacheKey appends and getValidCachedLocation tests with endsWith.
     */
    private static final String CACHE_KEY_WIFI = "WIFI";
    private static final String CACHE_KEY_MIX = "MIX";
    private static final String CACHE_KEY_PURE = "";

    /**
     * struct to store cell info and wifi scan result,
     * using for caching and compare
     * */
    public static final class WifiCacheEntry {
        public List<WifiApRecord> apRecords;
        public List<CellInfo> cells;
        public Location location;
        public int cacheType;

        @SuppressWarnings("unchecked")
        public <T> WifiCacheEntry(int type, List<T> wifiList, List<CellInfo> collectCells, Class tClass) {
            cacheType = type;
            apRecords = new ArrayList<>();

            if (ScanResult.class == tClass) {
                if (wifiList != null) {
                    for (ScanResult scanResult : (List<ScanResult>) wifiList) {
                        String ssid = SsidUtils.getSsid(scanResult);
                        WifiApRecord wifiApRecord = new WifiApRecord(ssid, scanResult.BSSID, scanResult.capabilities, scanResult.level, scanResult.frequency);
                        apRecords.add(wifiApRecord);
                    }
                }
            }

            if (WifiApRecord.class == tClass) {
                if (wifiList != null) {
                    for (WifiApRecord wifiApRecord : (List<WifiApRecord>) wifiList) {
                        wifiApRecord = new WifiApRecord(wifiApRecord.ssid, wifiApRecord.bssid,
                                wifiApRecord.capabilities, wifiApRecord.level, wifiApRecord.frequency);
                        apRecords.add(wifiApRecord);
                    }
                }
            }
            cells = collectCells;
        }

        /**
         * One access point as cached: ssid, BSSID, capabilities, signal level and frequency.
         */
        public static class WifiApRecord {
            public String ssid;
            public String bssid;
            public String capabilities;
            public int level;
            public int frequency;

            public WifiApRecord(String s, String b, String c, int l, int f) {
                ssid = s;
                bssid = b;
                capabilities = c;
                level = l;
                frequency = f;
            }
        }
    }

    /**
     * The last successful server fix. time is a wall-clock millisecond value, and LocationTask
     * sends its age as now minus time.
     */
    final class LastLocation {
        public double latitude;
        public double longitude;
        public double accuracy;
        public long time;

        public LastLocation(double latitude, double longitude, double accuracy, long time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.time = time;
        }
    }

    /**
     * Fills each field in its own try block, so one failing provider leaves only that field null
     * or false.
     */
    public LocationRequest buildLocationRequest() {
        LocationRequest request = new LocationRequest();
        try {
            request.cellInfos = radioInfoProvider.getCellInfos();
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        try {
            request.rawWifiScans = wifiInfoProvider.getSortedScanResults();
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        try {
            request.cellKeyParts = radioInfoProvider.getCellKeyParts();
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        try {
            request.connectedWifi = wifiInfoProvider.getConnectionInfo();
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        try {
            request.valid = wifiInfoProvider.isWifiConnected();
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        return request;
    }

    public static final class LocationRequest {

        public List<CellInfo> cellInfos;
        public List<ScanResult> rawWifiScans;
        public List<ScanResult> wifiScans;
        public WifiInfo connectedWifi;
        public String[] cellKeyParts;
        public boolean valid;

        /**
         * Sorts the raw scans by level on the first call and keeps the result. It returns null
         * when the raw list is null or empty, and later changes to rawWifiScans are not seen once
         * a sorted list exists.
         */
        public List<ScanResult> getWifiScans() {
            if (wifiScans != null) {
                return wifiScans;
            }

            if (rawWifiScans != null && !rawWifiScans.isEmpty()) {
                wifiScans = WifiInfoProvider.sortByLevel(rawWifiScans);
            }

            return wifiScans;
        }
    }

    /**
     * Cell-location and service-state changes start a request that may use the cache;
     * signal-strength changes are only logged.
     */
    private class PhoneStateMonitor extends PhoneStateListener {

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            LogUtils.d("serviceStateChanged notifyChange");
            GearsLocator.this.notifyChange(true);
        }

        @Override
        public void onCellLocationChanged(CellLocation location) {
            super.onCellLocationChanged(location);
            LogUtils.d("cellLocationChanged notifyChange");
            GearsLocator.this.notifyChange(true);
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            LogUtils.d("signalStrengthChanged");
        }
    }

    private class AutoLocTrigger {
        /**
         * Default interval of 3 minutes, replaced by the server's control string through
         * setInterval.
         */
        long interval = 3 * 60 * 1000L;
        ScheduledJob timer = new ScheduledJob();

        AutoLocTrigger() {
            // Each tick sends a report request, which skips the cache lookup, is tagged autoloc
            // and is never cached.
            timer.setInterval(interval).task = new Runnable() {
                @Override
                public final void run() {
                    LogUtils.d("AutoLocTrigger run post");
                    GearsLocator.this.sendRequest(true, true, false);
                }
            };
        }

        private void setInterval(long autoLocInterval) {
            LogUtils.d("AutoLocTrigger setinterval" + autoLocInterval);
            timer.setInterval(autoLocInterval);
        }

        private void startTimer() {
            LogUtils.d("AutoLocTrigger start");
            timer.start();
        }
    }

    /**
     * Registered by onStart and unregistered by onStop. Registration errors are only logged.
     */
    private class NetworkChangeTrigger {
        private String tag = "NetworkChangeTrigger ";
        BroadcastReceiver receiver = new NetworkConnectChangedReceiver();
        Context context;
        IntentFilter filter;

        private NetworkChangeTrigger(Context context) {
            filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.context = context;
        }

        private void onStart() {
            LogUtils.d(tag + "onStart");
            try {
                context.registerReceiver(receiver, filter);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }

        private void onStop() {
            LogUtils.d(tag + "onstop");
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }

        class NetworkConnectChangedReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, final Intent intent) {
                LocateExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        // Only a connectivity change to a connected, available Wi-Fi or mobile
                        // network starts a request; the Wi-Fi state actions in the filter are
                        // received but ignored here.
                        String action = intent.getAction();
                        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                            NetworkInfo mNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                            if (mNetworkInfo != null) {
                                if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState() && mNetworkInfo.isAvailable()) {
                                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                                            mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                        LogUtils.d(tag + "CONNECTIVITY_ACTION notifyChange");
                                        GearsLocator.this.notifyChange(true);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Called on the handler thread for message 0; failures are logged and nothing is posted.
     */
    private void startScanWifi() {
        try {
            wifiInfoProvider.startScan();
        } catch (Exception e) {
            LogUtils.d("GearsLocator startScanWifi exception : " + e.getMessage());
            Alog.writeEncoded("GearsLocator", " startScanWifi exception: " + e.getMessage());
        }
    }

    /**
     * True when any of the three fields that the providers add for cells and Wi-Fi exists;
     * otherwise LocationTask posts status 1.
     */
    private boolean hasLocationData(JSONObject json) {
        if (json == null) {
            return false;
        }
        if (json.has("mmacssid") || json.has("wifi_towers") || json.has("cell_towers")) {
            return true;
        }

        return false;
    }

    /**
     * One location request, on the module's worker threads. Its cells and Wi-Fi are answered from
     * the cache when it holds a fix for them (not for the timer's report, which always asks the
     * server), else sent to the location server, whose fix is cached and posted. A delayed request,
     * made when the cache finished loading during another request, only reads the cache. A request
     * that can't be made posts the base location with a status: 1 nothing to locate by, 3 the
     * server not reached, 5 the server's error.
     */
    private static final class LocationTask extends BackgroundTask<Void, Location> {
        private final GearsLocator locator;
        private final boolean report;
        private final boolean delay;
        private final boolean useCache;
        /**
         * Kept so onPostExecute can build the cache key from the same cells and scans that the
         * request used.
         */
        private LocationRequest request;
        /**
         * Set when the result came from the cache, so onPostExecute does not store it again.
         */
        private boolean fromCache;

        LocationTask(GearsLocator locator, boolean report, boolean delay, boolean useCache) {
            this.locator = locator;
            this.report = report;
            this.delay = delay;
            this.useCache = useCache;
        }

        @Override
        public Location doInBackground(Void... params) {
            request = locator.buildLocationRequest();
            // The cache is read under dbLock, so it waits for a database load that is still
            // running.
            if (useCache && !report) {
                Location cached;
                synchronized (locator.dbLock) {
                    cached = locator.getValidCachedLocation(request);
                }
                if (cached != null) {
                    LogUtils.d("GearsLocator location from the cache");
                    fromCache = true;
                    return new MtLocation(cached, 0);
                }
            }
            // A null result makes onPostExecute post nothing.
            if (delay) {
                return null;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("appname", locator.applicationInfos.appName);
                json.put("appver", locator.applicationInfos.appVersion);
                json.put("auth_key", locator.appKey);
                json.put("source", locator.source);
                // putOpt leaves out the token while none has been received yet.
                json.putOpt("access_token", locator.accessToken);
                json.put("request_from", report ? "autoloc" : "");
                locator.radioInfoProvider.addCellInfo(json, request.cellInfos);
                locator.wifiInfoProvider.addWifiInfoForLocate(json, request.getWifiScans(), null);
                if (locator.bleScanner != null) {
                    locator.bleScanner.addBleInfo(json);
                }
                if (locator.collector != null) {
                    locator.collector.collect(json);
                }
                // The latest cached GPS fix, when there is one, is sent alongside the network
                // data.
                Location gps = CacheLocationInfoProvider.getGpsCachedLocationWrapper().cacheLocation;
                if (gps != null) {
                    json.put("gps", new JSONObject().put("glat", gps.getLatitude()).put("glon", gps.getLongitude())
                            .put("gaccu", gps.getAccuracy()));
                }
                if (locator.lastLocation != null) {
                    json.put("lastloc", new JSONObject().put("lat", locator.lastLocation.latitude)
                            .put("lon", locator.lastLocation.longitude).put("accu", locator.lastLocation.accuracy)
                            .put("age", System.currentTimeMillis() - locator.lastLocation.time));
                }
            } catch (JSONException e) {
                LogUtils.log(GearsLocator.class, e);
            }
            // Checked after every provider has had its chance to add data.
            if (!locator.hasLocationData(json)) {
                LogUtils.d("GearsLocator no cell or Wi-Fi to locate by");
                return new MtLocation(locator.baseLocation, 1);
            }
            byte[] body = locator.encryptRequest(json.toString());
            if (locator.api == null || body == null) {
                LogUtils.d("GearsLocator no location server to ask");
                return new MtLocation(locator.baseLocation, 3);
            }
            Response<ResponseBody> response;
            try {
                // Runs the call synchronously on this worker thread, with the stored UUID as the
                // first argument; a thrown error gives status 3.
                response = locator.api.locate(locator.prefs.getString("uuid", ""),
                        RequestBodyBuilder.build(body, "text/plain")).execute();
            } catch (Throwable e) {
                LogUtils.d("GearsLocator request exception: " + e.getMessage());
                return new MtLocation(locator.baseLocation, 3);
            }
            if (!response.isSuccessful()) {
                LogUtils.d("GearsLocator response failed: " + response.code());
                return new MtLocation(locator.baseLocation, 5);
            }
            Location location = locator.handleResponse(response);
            // When offline fusion is on, the offline locator's fix may replace the server's.
            return locator.useOffline ? locator.getOfflineLocation(location, request) : location;
        }

        @Override
        public void onPostExecute(Location location) {
            // A delayed task leaves requesting to the request it was started during.
            if (!delay) {
                locator.requesting = false;
            }
            if (location == null) {
                return;
            }
            // Only new server fixes with status 0 and provider "gears" are cached. The key is
            // rebuilt from the request, and the cache is trimmed first, so the map can hold 51
            // keys just after an insert.
            if (!fromCache && location instanceof MtLocation && ((MtLocation) location).getStatusCode() == 0
                    && "gears".equals(location.getProvider())) {
                try {
                    synchronized (locator.dbLock) {
                        locator.trimCache();
                        String key = locator.buildCacheKey(WifiInfoProvider.hasScanResults(request), request.cellInfos, request);
                        // Nothing is cached before the database load has finished, or when there
                        // is neither a cell nor Wi-Fi to key on.
                        if (locator.cacheLoaded && !TextUtils.isEmpty(key)) {
                            WifiCacheEntry entry = new WifiCacheEntry(0, request.getWifiScans(), request.cellInfos, ScanResult.class);
                            entry.location = location;
                            ArrayList<WifiCacheEntry> entries = locator.locationCache.get(key);
                            if (entries == null) {
                                entries = new ArrayList<>();
                                locator.locationCache.put(key, entries);
                            }
                            entries.add(entry);
                            locator.cacheLocationCount.incrementAndGet();
                            // The entry is also written to the database, so it survives a restart.
                            locator.dbManager.add(key, entry);
                        }
                    }
                } catch (Throwable e) {
                    LogUtils.log(GearsLocator.class, e);
                }
            }
            // Every non-null result is posted, whether or not it was cached.
            locator.postLocation(location);
        }

        @Override
        public void onError(Throwable throwable) {
            LogUtils.log(GearsLocator.class, throwable);
            if (!delay) {
                locator.requesting = false;
            }
        }
    }

}
