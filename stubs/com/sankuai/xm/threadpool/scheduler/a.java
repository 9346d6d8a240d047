// Stand-in for the IM SDK's thread pool under its shipped name; the same pool as
// ThreadPoolScheduler.
package com.sankuai.xm.threadpool.scheduler;

import android.os.Handler;
import android.os.Looper;

public class a {
    private static final a INSTANCE = new a();

    public static a v() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        ThreadPoolScheduler.getInstance().execute(runnable);
    }

    /** Runs the task on the pool (the other build's name for a). */
    public void g(Runnable runnable) {
        a(runnable);
    }

    // Runs the task on the main thread.
    public void b(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
