/*
 * Gathers Wi-Fi data for location requests. A lazily created singleton wraps WifiManager and keeps
 * a static list of scan results. The nested receiver, when registered, refreshes that list after
 * each scan-results broadcast and stores the age of the newest scan in a preference.
 * addWifiInfoForLocate writes into a request JSON the connected access point, a device MAC address
 * and up to 30 nearby access points, sorted strongest first and filtered against a block list of
 * placeholder MACs. Other helpers throttle startScan by a configurable interval, compare two
 * access-point lists by how many BSSIDs they share, and list configured networks.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.locator.GearsLocator;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ReflectUtils;
import com.meituan.android.common.locate.util.SsidUtils;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiInfoProvider {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * provider to another thread.
     */
    public static volatile WifiInfoProvider instance = null;
    public WifiManager wifiManager = null;
    /**
     * Shared by every caller and by the receiver's background task. updateScanResults swaps in a
     * whole new list, and getSortedScanResults reorders the current list in place.
     */
    public static List<ScanResult> scanResults;
    public SharedPreferences preferences;
    /**
     * MACs that carry no identity, such as all-zero, all-FF or the fixed placeholder.
     * isFilteredMac rejects any BSSID or device MAC that matches one, ignoring case.
     */
    public static String[] blockedMacs = {
            "02:00:00:00:00:00",
            "01:80:C2:00:00:03",
            "12:34:56:78:9A:BC",
            "FF:FF:FF:FF:FF:FF",
            "00:00:00:00:00:00",
            "00:02:00:00:00:00",
    };

    /**
     * Handles scan-results broadcasts. It has to be registered elsewhere for startScan's results
     * to reach scanResults.
     */
    public wifiScanResultListener scanResultListener = new wifiScanResultListener();
    public Context context;

    /**
     * Elapsed-realtime milliseconds of the last scan-results broadcast. It stays 0 until one
     * arrives, so the first startScan is never throttled.
     */
    public long lastScanTime;
    /**
     * Minimum gap in milliseconds between startScan calls, fixed once by getScanInterval in the
     * constructor.
     */
    public long scanInterval;
    /**
     * 缓存MAC地址等敏感数据
     */
    public static String cachedMacAddress;

    /**
     * Stays -1 until updateWifiAge first runs. After that it holds the same
     * milliseconds-since-boot value that is written to the "wifiAge" preference.
     */
    public static long wifiAgeTime = -1;

    static {
        // Starting scanResults with an empty list.
        scanResults = new ArrayList<ScanResult>();
    }

    /**
     * Any exception is only logged, so the singleton can still exist with a null wifiManager or
     * preferences. The other methods check for that.
     */
    private WifiInfoProvider(Context context) {
        try {
            this.context = context;
            wifiManager = (WifiManager) (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            enableWifiAlwaysScan(wifiManager, context);
            preferences = ConfigCenter.getConfigSharePreference(context);
            // preferences must be assigned before updateScanResults runs, because that method
            // reads "wifiAge" from it for its one-second throttle.
            scanInterval = getScanInterval();
            updateScanResults();
        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider init exception: " + e.getMessage());
        }

    }

    /**
     * Reads "loc_wifi_interval" in seconds and returns milliseconds. Values from 10 to 60 are
     * accepted, and anything else, including the missing default 0, falls back to 25. Example: 40
     * gives 40000, while 5 or 90 give 25000.
     */
    public long getScanInterval() {
        long interval = 25;
        try {
            long wifiExpiration = ConfigCenter.getConfigSharePreference(context.getApplicationContext())
                    .getLong("loc_wifi_interval", 0);
            if (wifiExpiration >= 10 && wifiExpiration <= 60) {
                interval = wifiExpiration;
            }
            interval = interval * 1000L;
        } catch (Throwable e) {
        }
        return interval;
    }

    /**
     * Double-checked locking: only the first call builds the instance, so the context passed on
     * that call is the one kept, and later contexts are ignored.
     */
    public static WifiInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiInfoProvider.class) {
                if (instance == null) {
                    instance = new WifiInfoProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static check on the request's own raw scan list. It does not look at the provider's cached
     * scanResults.
     */
    public static boolean hasScanResults(GearsLocator.LocationRequest request) {
        return request.rawWifiScans != null && !request.rawWifiScans.isEmpty();
    }

    /**
     * Returns null rather than throwing when the manager is missing or the platform call fails,
     * for example when a permission is denied. updateScanResults then keeps the previous list.
     */
    private List<ScanResult> getScanResults() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider WifiManager is null");
            return null;
        }
        try {
            return wifiManager.getScanResults();
        } catch (Exception e) {
            LogUtils.d("getScanResults exception: " + e.getMessage());
            Alog.writeEncoded("GearsLocator", "getScanResults exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Sorts the given list in place, strongest signal first, and returns the same list. A null or
     * empty list gives null instead.
     */
    public static List<ScanResult> sortByLevel(List<ScanResult> rawWifiScans) {
        if (rawWifiScans == null || rawWifiScans.isEmpty()) {
            return null;
        }
        Collections.sort(rawWifiScans, new Comparator<ScanResult>() {
            public final int compare(ScanResult scanA, ScanResult scanB) {
                // Levels are negative dBm. Example: a at -70 and b at -40 gives -40 - (-70) = 30,
                // which is positive, so b (-40) is placed first.
                return scanB.level - scanA.level;
            }
        });
        return rawWifiScans;
    }

    /**
     * Returns the cached scan results, sorted in place by signal level, strongest first.
     * Returns null if sorting fails.
     */
    public List<ScanResult> getSortedScanResults() {
        List<ScanResult> result = null;
        try {
            // Copies the static reference first, so that if updateScanResults swaps the list
            // concurrently, the same list is sorted and returned.
            List<ScanResult> cached = scanResults;
            sortByLevel(cached);
            result = cached;
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
        }
        return result;

    }

    /**
     * Wifi record
     * SSID and BSSID kept in separate fields
     * 绑定wifi以及获取附近wifi
     */
    public boolean addWifiInfo(JSONObject loc) {
        // Passes the shared cached scan list and no counter array, so the AP count is not reported
        // back.
        return addWifiInfoForLocate(loc, scanResults, null);
    }

    /**
     * Adds count to the first element of counts, if there is one.
     */
    private void addCount(int[] counts, int count) {
        // A positive first slot is added to, and a zero or negative one is overwritten. Example:
        // {3} with count 5 becomes {8}, and {-1} with 5 becomes {5}.
        if (counts != null && counts.length > 0) {
            if (counts[0] > 0) {
                counts[0] = counts[0] + count;
            } else {
                counts[0] = count;
            }

        }
    }

    /**
     * An empty or null MAC counts as filtered, so callers drop entries without a BSSID as well as
     * placeholder ones.
     */
    private boolean isFilteredMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return true;
        }
        if (blockedMacs != null && blockedMacs.length > 0) {
            for (int i = 0; i < blockedMacs.length; i++) {
                // Only the candidate is trimmed, so padded input such as " ff:ff:ff:ff:ff:ff "
                // still matches its block-list entry.
                if (blockedMacs[i] != null && blockedMacs[i].equalsIgnoreCase(mac.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks that the connected wifi has a usable BSSID and SSID.
     */
    private static boolean isValidWifiInfo(WifiInfo wifiInfo) {
        // Besides a non-empty SSID and BSSID, this rejects the all-zero BSSID and any BSSID
        // containing " :".
        return wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getBSSID()) && wifiInfo.getSSID() != null
                && !wifiInfo.getBSSID().equals("00:00:00:00:00:00") && !wifiInfo.getBSSID().contains(" :")
                && !TextUtils.isEmpty(wifiInfo.getSSID());
    }

    /**
     * Builds the Wi-Fi part of a location request in json. It adds mmacssid and mmacbssid for a
     * valid connected AP, smac for the device MAC, and wifi_towers plus wifiInvalidCount for
     * nearby APs. counts[0] receives 1 for the connected AP plus every scan result that passed the
     * MAC filter, before the cap of 30 or the age filter is applied. It returns whether json ends
     * up holding wifi_towers, which includes any that were already in json.
     */
    public boolean addWifiInfoForLocate(JSONObject json, List<ScanResult> scanresults,
                                        int[] counts) {
        WifiInfo connectionInfo = getConnectionInfo();
        boolean isConnected = isWifiConnected();

        // 读取老旧wifi的过滤时间
        long wifiFilterTime = 1000L * 1800;
        boolean isFilterInvalidWifi = false;
        //开关初始化
        if (preferences == null) {
            // Falls back to the application-wide context when the constructor failed before
            // preferences was set.
            preferences = ConfigCenter.getConfigSharePreference(ContextHolder.appContext);
        }
        try {
            // The preference is in seconds and is converted to milliseconds. The default 1800
            // gives 1,800,000 ms, which is 30 minutes.
            wifiFilterTime = preferences.getLong("subwifiage_filter_time", 1800L) * 1000;
            isFilterInvalidWifi = preferences.getBoolean("is_filter_invalid_wifi", false);
            LogUtils.d("subwifiage default is: " + wifiFilterTime + " filter invalid wifi: " + isFilterInvalidWifi);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        //write connected wifi info
        int count = 0;
        try {
            // getConnectionInfo is non-null only when Wi-Fi is enabled and the active network is
            // Wi-Fi, so the connected AP is written only in that state.
            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getBSSID())
                    && isValidWifiInfo(connectionInfo) && !isFilteredMac(connectionInfo.getBSSID())) {
                json.put("mmacssid", SsidUtils.getSsid(connectionInfo));
                json.put("mmacbssid", connectionInfo.getBSSID());
                // Set to 1 rather than incremented, because the scan loop below adds to it
                // afterwards.
                count = 1;
                LogUtils.d("connecting wifi ssid is:" + connectionInfo.getBSSID());
            }
            // Written even when no AP is connected. getMacAddress may return an empty string or
            // null.
            json.put("smac", getMacAddress());
        } catch (Exception e) {
            LogUtils.d("addWifiInfoForLocate getConnectedWifiInfo exception: " + e.getMessage());
        }
        //write scanresults
        List<ScanResult> filteredScanResults = new ArrayList<ScanResult>();
        if (scanresults != null && scanresults.size() > 0) {
            for (ScanResult scanResult : scanresults) {
                // Entries with a placeholder or empty BSSID are dropped before sorting and are not
                // counted.
                if (scanResult != null && scanResult.BSSID != null && !isFilteredMac(scanResult.BSSID)) {

                    filteredScanResults.add(scanResult);
                    count++;
                }
            }
        }
        if (filteredScanResults.size() == 0) {
            LogUtils.d("error:no wifi has been connected and scanned");
            addCount(counts, count);
            // With no usable scan entries, success depends only on being on Wi-Fi and json holding
            // both connected-AP keys.
            return isConnected && json.has("mmacssid") && json.has("mmacbssid");
        }
        // Sorts strongest first so that the cap below keeps the 30 strongest APs.
        Collections.sort(filteredScanResults, new Comparator<ScanResult>() {

            @Override
            public final int compare(ScanResult a, ScanResult b) {
                if (a.level < b.level) {
                    return 1;
                }

                if (a.level > b.level) {
                    return -1;
                }
                return 0;
            }
        });

        JSONArray wifiArray = new JSONArray();
        // The cap applies before the age filter. When stale entries are skipped, wifi_towers can
        // hold fewer than 30 APs even if more were scanned.
        int limit = filteredScanResults.size() > 30 ? 30 : filteredScanResults
                .size();

        int invalidSubwifiCount = 0;
        for (int n = 0; n < limit; n++) {
            ScanResult nextResult = filteredScanResults.get(n);
            if (nextResult.BSSID != null) {
                try {
                    JSONObject wifi = new JSONObject();
                    wifi.put("mac_address", nextResult.BSSID);
                    wifi.put("signal_strength", nextResult.level);
                    wifi.put("ssid", SsidUtils.getSsid(nextResult));
                    wifi.put("wififrequency", nextResult.frequency);
                    if (Build.VERSION.SDK_INT >= 17) {
                        try {
                            // ScanResult.timestamp is in microseconds since boot, so dividing by
                            // 1000 gives milliseconds comparable with elapsedRealtime. Example: a
                            // scan 40 minutes old gives 2,400,000 ms, which is at least 1,800,000,
                            // so it is counted as invalid.
                            long subAge = SystemClock.elapsedRealtime() - nextResult.timestamp / 1000L;
                            if (subAge >= wifiFilterTime) {
                                invalidSubwifiCount++;
                                LogUtils.d("subwifiage is: " + subAge);
                                // A stale AP is always counted, but it is left out of wifi_towers
                                // only when is_filter_invalid_wifi is on. Otherwise it is sent
                                // with its age.
                                if (isFilterInvalidWifi) {
                                    continue;
                                }
                            }
                            wifi.put("subwifiage", subAge);
                            LogUtils.d("subwifiage: " + subAge);
                        } catch (Throwable e) {
                            LogUtils.log(getClass(), e);
                        }
                    } else {
                        LogUtils.d("no subwifiage because os version");
                    }

                    String capabilities = nextResult.capabilities;
                    if (!TextUtils.isEmpty(capabilities)) {
                        // An open network lists only "[ESS]", so a capabilities string starting
                        // with it is marked unencrypted. Any other non-empty string is marked
                        // encrypted.
                        wifi.put("wifiencrypt", !capabilities.startsWith("[ESS]"));
                        wifi.put("wifiencrypttype", capabilities);
                    } else {
                        wifi.put("wifiencrypt", false);
                        wifi.put("wifiencrypttype", "");
                    }

                    wifiArray.put(wifi);
                } catch (Exception e) {
                    LogUtils.d("getConnectedWifiInfo exception: " + e.getMessage());
                }
            }
        }

        try {
            if (wifiArray.length() > 0) {
                // Both keys are written only when at least one AP survived. wifiInvalidCount can
                // count stale APs that still appear in the array.
                json.put("wifi_towers", wifiArray);
                json.put("wifiInvalidCount", invalidSubwifiCount);
            }
            LogUtils.d("wifiInvalidCount: " + invalidSubwifiCount);
        } catch (Exception e) {
            LogUtils.d("addWifiInfoForLocate putWifiArray exception: " + e.getMessage());
        }

        //Statistical wifi number
        addCount(counts, count);
        // counts gets the total before the method returns.
        return json.has("wifi_towers");

    }

    /**
     * Lists saved Wi-Fi configurations, at most 50, as mac, index and ssid entries. It returns an
     * empty array when the platform gives no list, and null on any exception.
     */
    public JSONArray getAccessPoints() {
        try {
            JSONArray arrays = new JSONArray();
            int num = 0;
            List<WifiConfiguration> connectedWifi = wifiManager
                    .getConfiguredNetworks();
            if (connectedWifi == null) {
                LogUtils.d("WifiInfoProvider getConfiguredNetworks is null");
                return arrays;
            }
            for (WifiConfiguration wifiItem : connectedWifi) {
                if (num < 50) {
                    JSONObject json = new JSONObject();
                    // isFilteredMac treats an empty BSSID as filtered, so any configuration
                    // without a BSSID is skipped even if it has an SSID. Skipped entries do not
                    // count towards the 50.
                    if ((TextUtils.isEmpty(wifiItem.BSSID)
                            && TextUtils.isEmpty(wifiItem.SSID))
                            || isFilteredMac(wifiItem.BSSID)) {
                        continue;
                    } else {
                        json.put("mac", wifiItem.BSSID);
                        json.put("index", wifiItem.networkId);
                        json.put("ssid", wifiItem.SSID);
                        arrays.put(json);
                        num++;
                        LogUtils.d("accessPoints mac : " + wifiItem.BSSID + " networkId: " + wifiItem.networkId + " ssid :" + wifiItem.SSID + " num:" + num);
                    }
                } else {
                    break;
                }
            }
            return arrays;

        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider  addAccessPoints failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Replaces the shared scan list with a fresh one from WifiManager. It returns early when less
     * than one second has passed since the "wifiAge" value stored by updateWifiAge.
     */
    private void updateScanResults() {
        try {
            long wifiAge = 0;
            if (preferences != null) {
                wifiAge = preferences.getLong("wifiAge", 0);
            } else {
                preferences = ConfigCenter.getConfigSharePreference(ContextHolder.appContext);
                wifiAge = preferences.getLong("wifiAge", 0);
            }
            // Both values are milliseconds since boot. Example: an elapsedRealtime of 500,800 with
            // a stored age of 500,200 gives 600, so the refresh is skipped.
            long clockDrift = SystemClock.elapsedRealtime() - wifiAge;
            //如果小于1s则过滤
            if (clockDrift < 1000L) {
                LogUtils.d("update wifi list gap too short");
                return;
            }

            List<ScanResult> wifiList = getScanResults();
            if (wifiList != null) {
                // The list is replaced only on success. A null result keeps the previous list, so
                // callers may read older data.
                scanResults = wifiList;
                LogUtils.d("update wifi list: " + wifiAge);
            } else {
                LogUtils.d("getWifis return null");
            }

        } catch (Throwable e) {
            LogUtils.log(e);
        }

    }

    /**
     * Returns -1 until the first scan-results broadcast has been processed.
     */
    public static long getLastWifiAge() {
        return wifiAgeTime;
    }

    /**
     * Records the age of the newest scan. It uses the first cached entry's timestamp in
     * milliseconds on API 17 and above, and otherwise the current elapsed time. It stores the
     * value both in wifiAgeTime and in the "wifiAge" preference that throttles updateScanResults.
     */
    public static void updateWifiAge(WifiInfoProvider provider) {
        long wifiAge = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                ScanResult sr = null;
                List<ScanResult> srArray = scanResults;
                if (srArray.size() > 0) {
                    sr = srArray.get(0);
                }
                if (sr != null && sr.timestamp > 0) {
                    // Uses the first element in whatever order the shared list holds at that
                    // moment. getSortedScanResults may already have reordered it.
                    wifiAge = sr.timestamp / 1000;
                }
            } catch (Throwable e) {
                LogUtils.log(provider.getClass(), e);
                wifiAge = 0;
            }
        }
        if (wifiAge <= 0) {
            // Covers an empty list, a zero timestamp, an older API and an exception, so the stored
            // age is never zero or negative.
            wifiAge = SystemClock.elapsedRealtime();
        }

        wifiAgeTime = wifiAge;
        // Uses the provider's own context, which means the constructor must have stored it before
        // this runs.
        ConfigCenter.getConfigSharePreference(provider.context).edit()
                .putLong("wifiAge", wifiAge).apply();
        LogUtils.d("WifiInfoProvider  wifiAge update: " + wifiAgeTime);

    }

    /**
     * Returns null unless Wi-Fi is switched on and the active network is Wi-Fi. The enabled-state
     * check throwing also gives null.
     */
    public WifiInfo getConnectionInfo() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider WifiManager is null");
            return null;
        }
        try {
            if (!wifiManager.isWifiEnabled()) {
                return null;
            }
        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider get wifi enabled state exception: " + e.getMessage());
            return null;
        }
        if (!isWifiConnected()) {
            return null;
        }
        WifiInfo wifiInfo = null;

        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
            Alog.writeEncoded("GearsLocator", "connectionInfo exception: " + e.getMessage());
        }
        return wifiInfo;
    }

    /**
     * True only when ConnectivityManager reports an active network of TYPE_WIFI. Lookup failures
     * give false.
     */
    public boolean isWifiConnected() {
        boolean result = false;
        ConnectivityManager conMgr = null;
        try {
            conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
        if (conMgr == null) {
            LogUtils.d("WifiInfoProvider failed in get connectMgr");
            return false;
        }
        NetworkInfo info = null;
        try {
            info = conMgr.getActiveNetworkInfo();
        } catch (Throwable q) {
        }
        if (info != null
                && info.getType() == ConnectivityManager.TYPE_WIFI) {
            result = true;
        }
        return result;
    }

    /**
     * True only for an active, connected network that reports roaming. Every failure path gives
     * false.
     */
    public boolean isRoaming() {
        ConnectivityManager conMgr = null;
        try {
            conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
        if (conMgr == null) {
            LogUtils.d("WifiInfoProvider failed in get connectMgr");
            return false;
        }
        NetworkInfo info = null;

        try {
            info = conMgr.getActiveNetworkInfo();
        } catch (Throwable q) {

        }
        if (info != null && info.isConnected()) {
            if (info.isRoaming()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A radio that is switched off still counts as enabled when the platform allows scanning with
     * Wi-Fi off.
     */
    public boolean isWifiEnabled() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider WifiManager is null");
            return false;
        }
        boolean isEnabled = false;
        try {

            isEnabled = wifiManager.isWifiEnabled();

        } catch (Exception e) {

        }
        if (!isEnabled) {
            // isScanAlwaysAvailable is called through ReflectUtils and only on API levels above
            // 17.
            if (android.os.Build.VERSION.SDK_INT > 17) {
                try {
                    Object isScanAlwaysAvailable = ReflectUtils.invoke(wifiManager, "isScanAlwaysAvailable", new Object[0]);
                    String ret = String.valueOf(isScanAlwaysAvailable);
                    // String.valueOf turns a null result into "null", so a failed reflective call
                    // reads as not enabled.
                    isEnabled = ret.equals("true");
                    if (isEnabled) {
                        LogUtils.d("WifiInfoProvider  sdk version: "
                                + android.os.Build.VERSION.SDK_INT + " " + isEnabled);
                    }
                } catch (Exception e) {
                    LogUtils.d("WifiInfoProvider get wifiEnabled exception: "
                            + e.getMessage());
                }
            }
        }
        return isEnabled;
    }

    /**
     * Requests a scan without waiting. The results arrive later through the scan-results
     * broadcast.
     */
    public void startScan() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider wifimananger is null");
            return;
        }
        // lastScanTime is set only by the receiver. Calls made within scanInterval of the last
        // result broadcast are dropped.
        if (SystemClock.elapsedRealtime() - lastScanTime < scanInterval) {
            return;
        }
        try {
            wifiManager.startScan();
        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider startScan wifi exception: " + e.getMessage());
        }
    }

    /**
     * Returns true exactly when the score is 0. That happens when only one list is null or when
     * the lists share too few BSSIDs. Two null lists, or a high overlap, give 10 and return false.
     */
    public static <T> boolean isSameWifiList(List<T> currentWifi, List<ScanResult> lastWifi) {

        double wifiScore = getWifiListScore(currentWifi, lastWifi);

        return wifiScore < 6.0;

    }

    /**
     * Scores overlap as 10 or 0. m counts current entries whose BSSID appears in lastWifi, n is
     * the union size, and 2m/n must reach 0.78 for a score of 10. Example: 8 and 8 APs sharing 4
     * gives n 12 and 0.67, so the score is 0. Sharing 5 gives n 11 and 0.91, so the score is 10.
     */
    private static <T> double getWifiListScore(List<T> currentWifi, List<ScanResult> lastWifi) {
        double wifiScore = 10;
        if (currentWifi == null && lastWifi == null) {
            LogUtils.d("WifiInfoProvider getWifiListScore currentWifi null, lastWifi null" + 0.0);
            return wifiScore;
        } else if ((currentWifi == null && lastWifi != null) || (currentWifi != null && lastWifi == null)) {
            wifiScore = 0;
            if (currentWifi == null) {
                LogUtils.d("WifiInfoProvider getWifiListScore current wifiInfo is null and lastWifi is not null" + wifiScore);
            } else {
                LogUtils.d("WifiInfoProvider getWifiListScore last wifiInfo is null and currentWifi is not null" + wifiScore);
            }
            return wifiScore;
        }
        int n = 0;
        double m = 0;
        // The type of the first element decides which BSSID field is read. Elements of any other
        // type leave m at 0.
        if (currentWifi.size() != 0) {
            T current = currentWifi.get(0);
            if (current instanceof ScanResult) {
                for (T ws : currentWifi) {
                    for (ScanResult blacklistedResult : lastWifi) {
                        if (TextUtils.equals(blacklistedResult.BSSID, ((ScanResult) ws).BSSID)) {
                            m++;
                            break;
                        }
                    }
                }
            }

            // Same matching as for ScanResult, but it reads the cached record's bssid field.
            if (current instanceof GearsLocator.WifiCacheEntry.WifiApRecord) {
                for (T ws : currentWifi) {
                    for (ScanResult blacklistedResult : lastWifi) {
                        if (TextUtils.equals(blacklistedResult.BSSID, ((GearsLocator.WifiCacheEntry.WifiApRecord) ws).bssid)) {
                            m++;
                            break;
                        }
                    }
                }
            }
        }


        // Ten or more shared BSSIDs give 10 directly, whatever the list sizes.
        if (m >= 10) {
            return wifiScore;
        }
        // Duplicate BSSIDs in one list are each counted in the sizes, so they enlarge n.
        n = currentWifi.size() + lastWifi.size() - (int) m;

        LogUtils.d("WifiInfoProvider currentWifi.size = " + currentWifi.size() + " lastWifi.size = " + lastWifi.size());
        LogUtils.d("WifiInfoProvider getWifiListScore " + m + " n " + n);
        // If both lists are empty, n is 0 and 0.0/0 is NaN. The comparison fails, so the score
        // becomes 0.
        if (!(m / n * 2 >= 0.78)) {
            wifiScore = 0.0;
        }
        return wifiScore;
    }

    /**
     * Returns the cached MAC address; on a miss it is read from the preferences,
     * then from WifiManager, and from the wlan0 interface if it is a blocked one.
     */
    private String getMacAddress() {
        // Re-resolves when nothing is cached or when the cached value is a placeholder such as the
        // fixed address recent Android versions return for WifiInfo.getMacAddress.
        if (TextUtils.isEmpty(cachedMacAddress) || isFilteredMac(cachedMacAddress)) {
            WifiInfo macConnectionInfo = getConnectionInfo();
            // The saved value takes priority. WifiManager is consulted only when the preference is
            // empty.
            if (preferences != null) {
                cachedMacAddress = preferences.getString("smacbssid", "");
            } else {
                LogUtils.d("WifiInfoProvider sharedPreerences is null");
            }
            if (TextUtils.isEmpty(cachedMacAddress)) {
                if (macConnectionInfo != null) {
                    cachedMacAddress = macConnectionInfo.getMacAddress();
                }
            }
            if (!TextUtils.isEmpty(cachedMacAddress) && preferences != null) {
                // Reads the wlan0 hardware address when the value found is a placeholder. The
                // result is persisted even if it comes back empty, so the next call resolves
                // again.
                if (isFilteredMac(cachedMacAddress)) {
                    cachedMacAddress = getRealMacAddress();
                }
                preferences.edit().putString("smacbssid", cachedMacAddress)
                        .apply();
            }
        }
        return cachedMacAddress;
    }

    /**
     * 监听wifi scan result广播的监听器
     */
    public class wifiScanResultListener extends BroadcastReceiver {
        /**
         * The broadcast is handled off the main thread on LocateExecutor, so the shared list and
         * age are updated from that executor's thread.
         */
        @Override
        public void onReceive(final Context context, final Intent intent) {
            LocateExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                        LogUtils.d("WifiInfoProvider intent or its action is null");
                        return;
                    }
                    // Only SCAN_RESULTS_AVAILABLE_ACTION triggers work. WIFI_STATE_CHANGED_ACTION
                    // and any other action are just logged.
                    if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()) && !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                        LogUtils.d("WifiInfoProvider action content is :" + intent.getAction());

                    } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                        LogUtils.d("WifiInfoProvider wifi scan result available new");
                        // The order matters. lastScanTime restarts the startScan throttle,
                        // updateScanResults checks against the previously stored age, and only
                        // then does updateWifiAge overwrite that age from the new list.
                        lastScanTime = SystemClock.elapsedRealtime();
                        updateScanResults();
                        updateWifiAge(WifiInfoProvider.this);

                    } else {

                        LogUtils.d("WifiInfoProvider wifi state change");
                    }
                }
            });
        }
    }

    /**
     * Reads the hardware address of the interface named wlan0 from java.net.NetworkInterface. It
     * returns an empty string when there is no such interface, the address is null, or enumeration
     * throws.
     */
    @TargetApi(9)
    private static String getRealMacAddress() {
        LogUtils.d("WifiInfoProvider getRealSmacbssid");
        final String strDefault = "";

        String strSmac = strDefault;
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only wlan0 is read, compared case-insensitively. Every other interface is
                // skipped.
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] baMac = null;
                baMac = intf.getHardwareAddress();
                if (baMac == null) {
                    LogUtils.d("WifiInfoProvider  baMac is null");
                    return strSmac;
                }

                StringBuilder smacBuilder = new StringBuilder();
                for (byte b : baMac) {
                    // Integer.toHexString does not pad, so each byte gives one or two lowercase
                    // digits. Example: bytes 0x00, 0x1A, 0x0B give "0:1a:b", not the zero-padded
                    // form.
                    smacBuilder.append(Integer.toHexString(b & 0xFF)).append(":");
                }

                if (smacBuilder.length() > 0) {
                    // Removes the trailing colon left after the last byte.
                    smacBuilder.deleteCharAt(smacBuilder.length() - 1);
                }

                if (smacBuilder.length() > 0) {
                    strSmac = smacBuilder.toString();
                    LogUtils.d("WifiInfoProvider strSmac :" + strSmac);
                } else {
                    LogUtils.d("WifiInfoProvider strSmac generated failed");
                }
            }
        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider " + e.getMessage());
        }
        return strSmac;

    }

    /**
     * On API levels above 17, reads the global setting "wifi_scan_always_enabled" through
     * reflection on Settings.Global and writes 1 when it is 0. Any exception from the reflective
     * calls, including a missing setting or a rejected write, is only logged.
     */
    @TargetApi(17)
    private static void enableWifiAlwaysScan(WifiManager wifiManager, Context context) {
        if (wifiManager == null || context == null || Build.VERSION.SDK_INT <= 17) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String settingName = "wifi_scan_always_enabled";
        try {
            Class<?> globalSettings = Class.forName("android.provider.Settings$Global");
            Method getIntMethod = globalSettings.getDeclaredMethod("getInt", ContentResolver.class, String.class);
            if (!getIntMethod.isAccessible())
                getIntMethod.setAccessible(true);
            int isScanAlwaysEnabled = (Integer) getIntMethod.invoke(null, contentResolver, settingName);
            // Only an explicit 0 triggers the write. A value that is already non-zero is left
            // unchanged.
            if (isScanAlwaysEnabled == 0) {
                Method putIntMethod = globalSettings.getDeclaredMethod("putInt", ContentResolver.class, String.class, int.class);
                if (!putIntMethod.isAccessible())
                    putIntMethod.setAccessible(true);
                putIntMethod.invoke(null, contentResolver, settingName, 1);
            }
        } catch (Exception exc) {
            LogUtils.d("enableWifiAlwaysScan invoke error: " + exc.getMessage());
        }
    }
}
