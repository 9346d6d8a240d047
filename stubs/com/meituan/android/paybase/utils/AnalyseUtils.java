package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's analytics helper: events are dropped, nothing is sent.
public final class AnalyseUtils {
    private AnalyseUtils() {
    }

    public enum EventType { CLICK, VIEW, ORDER, PAY }

    public static void reportEvent(Object... args) {
    }
}
