package com.sankuai.meituan.keepalive.util;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler2 over a plain Executor; execute and schedule both end in executor.execute, a delayed
 * schedule once its delay has passed.
 */
public class ExecutorScheduler implements Scheduler2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Executor executor;

    public ExecutorScheduler(Executor executor) {
        if (PatchProxy.isSupport(new Object[]{executor}, this, changeQuickRedirect, 8603465)) {
            PatchProxy.accessDispatch(new Object[]{executor}, this, changeQuickRedirect, 8603465);
            return;
        }
        this.executor = executor;
    }

    @Override
    public boolean isShutdown() {
        // Always false, since a plain Executor has no shutdown state to query.
        return false;
    }

    @Override
    public void execute(Runnable command) {
        if (PatchProxy.isSupport(new Object[]{command}, this, changeQuickRedirect, 3230860)) {
            PatchProxy.accessDispatch(new Object[]{command}, this, changeQuickRedirect, 3230860);
            return;
        }
        // Routed through schedule with zero delay, so both entry points share one hand-off.
        schedule(command, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public void schedule(Runnable task, long delay, TimeUnit unit) {
        if (PatchProxy.isSupport(new Object[]{task, new Long(delay), unit}, this, changeQuickRedirect, 3247443)) {
            PatchProxy.accessDispatch(new Object[]{task, new Long(delay), unit}, this, changeQuickRedirect, 3247443);
            return;
        }
        if (delay <= 0) {
            executor.execute(task);
            return;
        }
        // A plain Executor cannot delay, so the hand-off is posted to the main looper after the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                executor.execute(task);
            }
        }, unit.toMillis(delay));
    }
}
