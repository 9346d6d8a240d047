package com.meituan.android.paycommon.lib.analyse;

// Stands in for the payment SDK's analytics helper: events are dropped, nothing is sent.
public final class AnalyseUtils {
    private AnalyseUtils() {
    }

    public static void log(Object... args) {
    }

    public static void logClick(Object... args) {
    }

    public static void logEvent(Object... args) {
    }
}
