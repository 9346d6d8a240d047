package com.meituan.android.common.locate.locator;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Stands in for the location core's GearsLocator, whose own file stays out of the build (its
 * engine's request, cache, provider and network classes are in no file): only the nested request
 * and cache types that WifiInfoProvider reads. It lies outside its package's folder because the
 * compiler's excludes drop the original's path from every source root.
 */
public class GearsLocator {

    public static final class LocationRequest {
        public List<ScanResult> rawWifiScans;
    }

    public static final class WifiCacheEntry {

        public static class WifiApRecord {
            public String bssid;
        }
    }
}
