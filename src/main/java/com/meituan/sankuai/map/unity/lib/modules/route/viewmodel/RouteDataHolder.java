package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import java.util.HashMap;

/**
 * What the route screens hand to the screen they open and that is too large for an intent (a
 * transit route, a place's pictures, the live arrival times), by key, until cleared.
 */
public class RouteDataHolder {
    private static final RouteDataHolder INSTANCE = new RouteDataHolder();
    private final HashMap<String, Object> data = new HashMap<>();

    public static RouteDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    public synchronized void clear() {
        data.clear();
    }
}
