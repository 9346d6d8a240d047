package com.meituan.android.common.locate;

import android.location.Location;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The addresses last got, by coordinates, so that the geocoder asks once for a place; the oldest
 * goes when more than MAX are kept.
 */
public class LocationAddressCache {
    private static final int MAX = 20;
    private static final LocationAddressCache INSTANCE = new LocationAddressCache();

    private final Map<String, AddressResult> addresses = new LinkedHashMap<String, AddressResult>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, AddressResult> eldest) {
            return size() > MAX;
        }
    };

    public static LocationAddressCache getInstance() {
        return INSTANCE;
    }

    private static String key(Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }

    public synchronized AddressResult getAddress(Location location) {
        return addresses.get(key(location));
    }

    public synchronized void putAddress(Location location, AddressResult result) {
        if (result != null) {
            addresses.put(key(location), result);
        }
    }
}
