package com.meituan.android.paybase.common.analyse;

import java.util.HashMap;
import java.util.Map;

// Stands in for the payment SDK's analytics helper: events are built and dropped, nothing is sent.
public final class AnalyseUtils {

    public enum EventType { CLICK, VIEW }

    private AnalyseUtils() {
    }

    public static void logEvent(Object... args) {
    }

    public static void logCustom(Object... args) {
    }

    public static void logAction(Object... args) {
    }

    public static void logPageView(Object... args) {
    }

    public static void logTechEvent(Object... args) {
    }

    public static void logTechInfo(Object... args) {
    }

    public static void log(Object... args) {
    }

    public static void reportEvent(Object... args) {
    }

    public static void logCustomWithTag(Object... args) {
    }

    public static void logExceptionWithInfo(Object... args) {
    }

    public static void logSimpleEvent(Object... args) {
    }

    public static class ParamsBuilder {
        public Map<String, Object> params;

        public ParamsBuilder init() {
            params = new HashMap<>();
            return this;
        }

        public ParamsBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }
    }

    public static class MapBuilder {
        public final Map<String, Object> map = new HashMap<>();

        public MapBuilder add(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return map;
        }
    }

    public static class AnalyseParamsBuilder extends AnalyticsReporter.AnalyseParamsBuilder {
        @Override
        public AnalyseParamsBuilder put(String key, Object value) {
            super.put(key, value);
            return this;
        }

        @Override
        public AnalyseParamsBuilder add(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }

    public static void logException(Object... args) {
    }

    public static void reportException(Object... args) {
    }
}
