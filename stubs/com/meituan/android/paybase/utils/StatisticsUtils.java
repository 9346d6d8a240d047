package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's statistics helper: only the event types the callers name.
public final class StatisticsUtils {
    public enum EventType { CLICK, VIEW }

    private StatisticsUtils() {
    }
}
