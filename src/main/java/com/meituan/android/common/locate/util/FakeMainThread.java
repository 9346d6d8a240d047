package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The location module's own "main" thread: results and callbacks are delivered on it, in order,
 * so that they never wait on the app's main thread.
 */
public class FakeMainThread {
    private static volatile FakeMainThread instance;
    private final Handler handler;

    private FakeMainThread() {
        HandlerThread thread = new HandlerThread("locate-fake-main");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static FakeMainThread getInstance() {
        if (instance == null) {
            synchronized (FakeMainThread.class) {
                if (instance == null) {
                    instance = new FakeMainThread();
                }
            }
        }
        return instance;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public Handler getHandler() {
        return handler;
    }
}
