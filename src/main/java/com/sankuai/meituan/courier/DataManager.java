/*
 * Keeps one process-wide map of keyed values behind a singleton; get and put synchronize on that
 * instance so threads can share it.
 */
package com.sankuai.meituan.courier;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of the values that Data carries by key.
 */
public final class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    private final Map<String, Object> values = new HashMap<>();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        // Returns null both for a missing key and for a key stored with null.
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }
}
