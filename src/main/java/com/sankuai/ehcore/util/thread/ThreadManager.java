/*
 * Lazily creates one shared holder of four named executors and a main-thread Handler, and routes
 * tasks to them. getInstance builds the instance under a lock and runs init, which fills the
 * executors and then sets initialized. The execute methods drop tasks until that flag is true.
 * scheduleTimer chains a runnable through ThrottledPost and RetryTimer.RepeatTask onto a
 * RetryTimer, so each tick goes through dispatch, which posts to the main thread or cancels the
 * timer.
 */
package com.sankuai.ehcore.util.thread;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class ThreadManager {
    /**
     * volatile so the double-checked creation in getInstance does not hand out a partly built
     * object.
     */
    public static volatile ThreadManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExecutorService commonExecutor;
    public ExecutorService multiExecutor;
    public ExecutorService netExecutor;
    public ExecutorService ioExecutor;
    public Handler mainHandler;
    /**
     * volatile and written last in init, so a thread that reads true also sees the executors and
     * the handler assigned.
     */
    public volatile boolean initialized;

    public ThreadManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2486129)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2486129);
        } else {
            this.initialized = false;
        }
    }

    public static ThreadManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7970466)) {
            return (ThreadManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7970466);
        }
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        // init is called whenever the flag is still false, so the caller gets ready executors
        // unless PatchProxy dispatched init.
        if (!instance.initialized) {
            instance.init();
        }
        return instance;
    }

    public static void dispatch(ThreadManager dispatcher, RetryTimer timer, Runnable task) {
        if (PatchProxy.isSupport(new Object[]{dispatcher, timer, task}, null, changeQuickRedirect, 6095072)) {
            PatchProxy.accessDispatch(new Object[]{dispatcher, timer, task}, null, changeQuickRedirect, 6095072);
        } else if (timer.getCount() > 8) {
            timer.cancel();
        } else {
            // Needs a dispatcher that has been through init, because mainHandler is set only
            // there.
            dispatcher.mainHandler.post(task);
        }
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14030615)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14030615);
            return;
        }
        netExecutor = Jarvis.newCachedThreadPool("eh-netThreadPool");
        ioExecutor = Jarvis.newCachedThreadPool("eh-ioThreadPool");
        commonExecutor = Jarvis.newSingleThreadExecutor("eh-commonThreadPool");
        multiExecutor=Jarvis.newCachedThreadPool("eh-multiThreadPool");
        // Bound to the main Looper, so anything posted runs on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        initialized = true;
    }

    /**
     * 在单线程池中串行执行任务
     */
    public void executeCommon(SafeRunnable.Action task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 2341586)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 2341586);
            return;
        }
        // Before init the task is dropped without notice, not queued.
        if (initialized) {
            commonExecutor.execute(new SafeRunnable(task));
        }
    }

    /**
     * 文件操作。UI上无需绑定
     */
    public void executeIo(SafeRunnable task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 15189942)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 15189942);
            return;
        }
        // Here the caller supplies the SafeRunnable, and a shut-down pool also drops the task. An
        // OutOfMemoryError from execute, such as when no thread can be made, is printed instead of
        // thrown.
        if (initialized && ioExecutor != null && !ioExecutor.isShutdown()) {
            try {
                ioExecutor.execute(task);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在多线程池中执行，避免互相阻塞
     */
    public void executeMulti(SafeRunnable.Action task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 481798)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 481798);
            return;
        }
        // Same gate and wrapping as executeCommon, but on the multi pool.
        if (initialized) {
            multiExecutor.execute(new SafeRunnable(task));
        }
    }

    /**
     * 定时器：周期性地在主线程执行任务，执行超过8次后自动取消
     */
    public RetryTimer scheduleTimer(Runnable runnable, int delayMs, int intervalMs, RetryTimer.TickListener listener) {
        if (PatchProxy.isSupport(new Object[]{runnable, delayMs, intervalMs, listener}, this, changeQuickRedirect, 9898041)) {
            return (RetryTimer) PatchProxy.accessDispatch(new Object[]{runnable, delayMs, intervalMs, listener}, this, changeQuickRedirect, 9898041);
        }
        // Each call makes a new RetryTimer and with it a new timer thread. The caller keeps the
        // returned timer to cancel early, and the listener then gets the runs so far.
        RetryTimer timer = new RetryTimer(listener);
        RetryTimer.RepeatTask task = new RetryTimer.RepeatTask(ThrottledPost.create(this, timer, runnable));
        // The int delay and interval widen to long milliseconds; a negative delay or non-positive
        // interval makes Timer.schedule throw.
        timer.scheduleRepeating(task, (long) delayMs, (long) intervalMs);
        return timer;
    }
}
