// Stand-in for the map module's event bus: one live value per channel name, which a screen
// posts to and its fragments observe for as long as they live.
package com.meituan.sankuai.map.unity.lib.common;

import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class DataCenter {
    private static final DataCenter INSTANCE = new DataCenter();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }
}
