package com.meituan.android.paycommon.lib.utils;

import java.util.HashMap;
import java.util.Map;

/** What the pages of one payment share while it runs; cleared when the payment ends. */
public final class PayCacheManager {
    private static final PayCacheManager INSTANCE = new PayCacheManager();

    private final Map<String, Object> cache = new HashMap<>();

    private PayCacheManager() {
    }

    public static PayCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(String key) {
        return cache.get(key);
    }

    public synchronized void clear() {
        cache.clear();
    }
}
