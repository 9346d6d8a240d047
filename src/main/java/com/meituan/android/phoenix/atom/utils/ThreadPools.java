/*
 * Holds one main-thread Handler and three named executors, all created once in the static
 * initializer when the class is first used. The methods post work either to the main thread
 * through mainHandler or to scheduledThreadPool for immediate, delayed or result-bearing
 * background runs. Each method is static synchronized, so concurrent callers take turns on the
 * class lock only while a task is submitted; the tasks themselves run on the pool or main looper
 * without that lock. Each method first lets a Robust patch take over through PatchProxy.
 */
package com.meituan.android.phoenix.atom.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    // Hot-patch redirect, looked up by name by the Robust framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Handler mainHandler;
    public static final ExecutorService cachedThreadPool;
    public static final ScheduledExecutorService singleThreadScheduler;
    public static final ScheduledExecutorService scheduledThreadPool;

    static {
        // Bound to the main looper, so runnables posted here run on the UI thread no matter which
        // thread posts them.
        mainHandler = new Handler(Looper.getMainLooper());
        cachedThreadPool = Jarvis.newCachedThreadPool("Phoenix-CachedThreadPool");
        singleThreadScheduler = Jarvis.newSingleThreadScheduledExecutor("Phoenix-SingleThreadPool");
        // The argument 4 is the size given to the scheduled pool, the one that
        // executeInBackground, scheduleDelayed and scheduleCallable all submit to.
        scheduledThreadPool = Jarvis.newScheduledThreadPool("Phoenix-ScheduledThreadPool", 4);
    }
    /**
     * Runs the task as soon as a scheduledThreadPool thread is free; no handle is returned, so it
     * cannot be cancelled.
     */
    public static synchronized void executeInBackground(Runnable runnable) {
        Object[] args = {runnable};
        ChangeQuickRedirect changeQuickRedirect = ThreadPools.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10466190)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10466190);
            return;
        }
        scheduledThreadPool.execute(runnable);
    }

    public static synchronized void postToMainThread(Runnable runnable) {
        Object[] args = {runnable};
        ChangeQuickRedirect changeQuickRedirect = ThreadPools.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14095753)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14095753);
            return;
        }
        mainHandler.post(runnable);
    }

    /**
     * The delay is in milliseconds and is measured by the main Handler, so the runnable still runs
     * on the UI thread.
     */
    public static synchronized void postToMainThreadDelayed(Runnable runnable, long j) {
        Object[] args = {runnable, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = ThreadPools.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6878646)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6878646);
            return;
        }
        mainHandler.postDelayed(runnable, j);
    }

    /**
     * The delay is taken in milliseconds; the returned future lets the caller cancel the run
     * before it starts.
     */
    public static synchronized ScheduledFuture<?> scheduleDelayed(Runnable runnable, long j) {
        Object[] args = {runnable, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = ThreadPools.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3973854)) {
            return (ScheduledFuture) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3973854);
        }
        return scheduledThreadPool.schedule(runnable, j, TimeUnit.MILLISECONDS);
    }

    public static synchronized <V> ScheduledFuture<V> scheduleCallable(Callable<V> callable) {
        Object[] args = {callable};
        ChangeQuickRedirect changeQuickRedirect = ThreadPools.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13622980)) {
            return (ScheduledFuture) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13622980);
        }
        // A zero delay makes the callable run when a pool thread is free, and the future delivers
        // its result or exception.
        return scheduledThreadPool.schedule(callable, 0, TimeUnit.MILLISECONDS);
    }
}
