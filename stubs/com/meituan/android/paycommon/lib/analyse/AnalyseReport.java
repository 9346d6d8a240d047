package com.meituan.android.paycommon.lib.analyse;

// Stands in for the payment SDK's analytics reporter: events are dropped, nothing is sent.
public final class AnalyseReport {
    public enum EventType { CLICK, VIEW }

    /** Event kinds under the names some pages use. */
    public enum Action { CLICK, VIEW }

    public enum type { CLICK, VIEW }

    private AnalyseReport() {
    }

    public static void logEvent(Object... args) {
    }

    public static void logEventWithLabel(Object... args) {
    }

    public static void report(Object... args) {
    }
}
