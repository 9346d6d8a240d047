package com.meituan.android.common.sniffer.handler;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the sniffer SDK's worker: one background thread that runs the posted reports in
 * order.
 */
public final class SnifferHandler {
    private static volatile SnifferHandler instance;
    private final Handler handler;

    private SnifferHandler() {
        HandlerThread thread = new HandlerThread("sniffer");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SnifferHandler getInstance() {
        if (instance == null) {
            synchronized (SnifferHandler.class) {
                if (instance == null) {
                    instance = new SnifferHandler();
                }
            }
        }
        return instance;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
