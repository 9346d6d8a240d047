package com.meituan.android.qcsc.bizcommon;

import java.util.HashMap;
import java.util.Map;

/**
 * Data the business lines share while the home screen lives (departure, destination, city), under
 * the keys of BizCommonDataKey.
 */
public class BizCommonManager {
    private static final BizCommonManager INSTANCE = new BizCommonManager();
    private final Map<String, Object> data = new HashMap<>();

    public static BizCommonManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }

    public synchronized void clear() {
        data.clear();
    }
}
