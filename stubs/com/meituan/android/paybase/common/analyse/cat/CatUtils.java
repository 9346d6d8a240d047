package com.meituan.android.paybase.common.analyse.cat;

// Stands in for the payment SDK's monitoring helper: reports are dropped, nothing is sent.
public final class CatUtils {
    private CatUtils() {
    }

    public static void logError(Object... args) {
    }

    public static void logRate(Object... args) {
    }

    public static void report(Object... args) {
    }

    public static void reportEvent(Object... args) {
    }
}
