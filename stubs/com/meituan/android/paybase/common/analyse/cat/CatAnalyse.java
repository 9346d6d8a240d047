package com.meituan.android.paybase.common.analyse.cat;

// Stands in for the payment SDK's monitoring reporter: reports are dropped, nothing is sent.
public final class CatAnalyse {
    private CatAnalyse() {
    }

    public static void log(Object... args) {
    }

    public static void logError(Object... args) {
    }

    public static void report(Object... args) {
    }

    public static void reportCode(Object... args) {
    }

    public static void reportError(Object... args) {
    }

    public static void reportEvent(Object... args) {
    }

    public static void reportCommand(Object... args) {
    }

    public static void reportCustom(Object... args) {
    }
}
