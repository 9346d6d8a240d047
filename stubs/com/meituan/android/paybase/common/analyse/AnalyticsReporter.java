package com.meituan.android.paybase.common.analyse;

import java.util.HashMap;

// Stands in for the payment SDK's analytics reporter: events are built and dropped, nothing is sent.
public final class AnalyticsReporter {

    public enum EventType { CLICK, VIEW }

    private static String tradeNo;

    private AnalyticsReporter() {
    }

    public static String getTradeNo() {
        return tradeNo;
    }

    public static void logEvent(Object... args) {
    }

    public static void logSimpleEvent(Object... args) {
    }

    public static void report(Object... args) {
    }

    public static void reportError(Object... args) {
    }

    public static void reportEvent(Object... args) {
    }

    public static void reportException(Object... args) {
    }

    public static void reportView(Object... args) {
    }

    public static class AnalyseParamsBuilder {
        private final HashMap<String, Object> params = new HashMap<>();

        public AnalyseParamsBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public AnalyseParamsBuilder add(String key, Object value) {
            return put(key, value);
        }

        public HashMap<String, Object> build() {
            return params;
        }
    }

    public static class ErrorParamsBuilder extends AnalyseParamsBuilder {
        public ErrorParamsBuilder asFailure() {
            super.put("result", "fail");
            return this;
        }

        @Override
        public ErrorParamsBuilder put(String key, Object value) {
            super.put(key, value);
            return this;
        }

        @Override
        public ErrorParamsBuilder add(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }

    /** Joins the parts as one analytics text, comma-separated. */
    public static String formatParams(String... parts) {
        return String.join(",", parts);
    }

    public static class MapBuilder extends AnalyseParamsBuilder {
        @Override
        public MapBuilder add(String key, Object value) {
            super.add(key, value);
            return this;
        }
    }

    public static void logCustomEvent(Object... args) {
    }

    public static void logClick(Object... args) {
    }

    public static void logException(Object... args) {
    }

    public static void logInfo(Object... args) {
    }

    public static void reportClick(Object... args) {
    }

    public static void trackClick(Object... args) {
    }

    public static void trackException(Object... args) {
    }

    public static class ExtraParamsBuilder extends AnalyseParamsBuilder {
        @Override
        public ExtraParamsBuilder put(String key, Object value) {
            super.put(key, value);
            return this;
        }

        @Override
        public ExtraParamsBuilder add(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }
}
