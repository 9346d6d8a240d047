// Stand-in for the location SDK's loader settings: keys of LoadConfig and their values, as given.
package com.meituan.android.common.locate.loader;

import com.meituan.android.common.locate.LoadConfig;

import java.util.HashMap;
import java.util.Map;

public class LoadConfigImpl implements LoadConfig {
    private final Map<String, String> values = new HashMap<>();

    @Override
    public synchronized String get(String key) {
        return values.get(key);
    }

    @Override
    public synchronized void set(String key, String value) {
        values.put(key, value);
    }
}
