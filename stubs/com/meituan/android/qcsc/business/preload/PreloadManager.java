// Stand-in for the ride module's preload manager (its package is in no file): requests started
// before a screen opens, kept by key until the screen takes them.
package com.meituan.android.qcsc.business.preload;

import java.util.HashMap;
import java.util.Map;

public final class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();
    private final Map<String, Object> entries = new HashMap<>();

    private PreloadManager() {
    }

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        entries.put(key, value);
    }

    public synchronized Object take(String key) {
        return entries.remove(key);
    }
}
