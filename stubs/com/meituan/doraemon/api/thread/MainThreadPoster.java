// Stand-in for the mini-app container's main thread poster.
package com.meituan.doraemon.api.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
