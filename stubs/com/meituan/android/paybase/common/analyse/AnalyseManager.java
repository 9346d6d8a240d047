package com.meituan.android.paybase.common.analyse;

import java.util.HashMap;
import java.util.Map;

// Stands in for the payment SDK's event reporter: like AnalyticsReporter, events are dropped.
public final class AnalyseManager {
    private AnalyseManager() {
    }

    public static void reportEvent(String bid, Map<String, Object> params) {
        AnalyticsReporter.reportEvent(bid, params);
    }

    public static class ParamsBuilder {
        public final HashMap<String, Object> params = new HashMap<>();

        public ParamsBuilder add(String key, Object value) {
            params.put(key, value);
            return this;
        }
    }
}
