// Stand-in for the metrics SDK's metric reporter: tags and values are gathered and, on send, written
// to the Android log; there is no metrics backend.
package com.dianping.monitor.impl;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricMonitor {
    public final int appId;
    public final Context context;
    public final String unionId;
    public final Map<String, String> tags = new HashMap<>();
    public final Map<String, List<Float>> values = new HashMap<>();

    public MetricMonitor(int appId, Context context) {
        this(appId, context, null);
    }

    public MetricMonitor(int appId, Context context, String unionId) {
        this.appId = appId;
        this.context = context;
        this.unionId = unionId;
    }

    public MetricMonitor addTags(String key, String value) {
        tags.put(key, value);
        return this;
    }

    public MetricMonitor addValues(String key, List<Float> list) {
        List<Float> old = values.get(key);
        if (old == null) {
            values.put(key, new ArrayList<>(list));
        } else {
            old.addAll(list);
        }
        return this;
    }

    public void send() {
        Log.d("MetricMonitor", appId + " " + values + " " + tags);
        values.clear();
    }
}
