package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * Reports the push SDK's events (a push shown, opened) and tracking points. The push server that
 * would take them is not rebuilt, so each report is written to the push log.
 */
public class PushTracker {
    private static volatile PushTracker instance;
    private final Context context;

    private PushTracker(Context context) {
        this.context = context;
    }

    public static PushTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (PushTracker.class) {
                if (instance == null) {
                    instance = new PushTracker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void report(String message) {
        PushLogger.logMessage("PushTracker", "report " + message);
    }

    public void trackEvent(String bid, String value) {
        PushLogger.logMessage("PushTracker", "event " + bid + " " + value);
    }
}
