// Stand-in for the mini-app container's launch reporter: counts the launches that did not start.
package com.meituan.doraemon.sdk.monitor;

public final class LaunchReporter {
    public static int notInitialized;
    public static int routeFailed;

    private LaunchReporter() {
    }

    public static synchronized void reportNotInitialized() {
        notInitialized++;
    }

    public static synchronized void reportRouteFailed() {
        routeFailed++;
    }
}
