// Stand-in for the Jarvis thread-pool SDK: named pools handed on to java.util.concurrent.
package com.sankuai.android.jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class Jarvis {
    private static volatile ExecutorService shared;
    private static volatile ExecutorService serial;

    private Jarvis() {
    }

    /** Threads named after the pool, daemon so that no pool keeps the process alive. */
    public static ThreadFactory threadFactory(final String name, final ThreadPriority priority) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                if (priority != ThreadPriority.PRIORITY_DEFAULT) {
                    t.setPriority(priority == ThreadPriority.PRIORITY_HIGH ? Thread.MAX_PRIORITY : Thread.MIN_PRIORITY);
                }
                return t;
            }
        };
    }

    public static ExecutorService obtainExecutor() {
        if (shared == null) {
            synchronized (Jarvis.class) {
                if (shared == null) {
                    shared = Executors.newCachedThreadPool(threadFactory("jarvis-common", ThreadPriority.PRIORITY_DEFAULT));
                }
            }
        }
        return shared;
    }

    public static ExecutorService obtainSerialExecutor() {
        if (serial == null) {
            synchronized (Jarvis.class) {
                if (serial == null) {
                    serial = Executors.newSingleThreadExecutor(threadFactory("jarvis-serial", ThreadPriority.PRIORITY_DEFAULT));
                }
            }
        }
        return serial;
    }

    public static void execute(String name, Runnable runnable) {
        obtainExecutor().execute(runnable);
    }

    public static Thread newThread(String name, Runnable runnable) {
        Thread t = new Thread(runnable, name);
        t.setDaemon(true);
        return t;
    }

    public static ExecutorService newSingleThreadExecutor(String name) {
        return Executors.newSingleThreadExecutor(threadFactory(name, ThreadPriority.PRIORITY_DEFAULT));
    }

    public static ExecutorService newSingleThreadExecutor(String name, ThreadPriority priority) {
        return Executors.newSingleThreadExecutor(threadFactory(name, priority));
    }

    public static ExecutorService newSingleThreadExecutor(String name, ThreadFactory factory) {
        return Executors.newSingleThreadExecutor(factory);
    }

    public static ExecutorService newCachedThreadPool(String name) {
        return Executors.newCachedThreadPool(threadFactory(name, ThreadPriority.PRIORITY_DEFAULT));
    }

    public static ExecutorService newFixedThreadPool(String name, int size) {
        return Executors.newFixedThreadPool(size, threadFactory(name, ThreadPriority.PRIORITY_DEFAULT));
    }

    public static ExecutorService newFixedThreadPool(String name, int size, ThreadPriority priority) {
        return Executors.newFixedThreadPool(size, threadFactory(name, priority));
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        return Executors.newSingleThreadScheduledExecutor(threadFactory(name, ThreadPriority.PRIORITY_DEFAULT));
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int size) {
        return Executors.newScheduledThreadPool(size, threadFactory(name, ThreadPriority.PRIORITY_DEFAULT));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue) {
        return new ThreadPoolExecutor(core, max, keepAlive, unit, queue, threadFactory(name, ThreadPriority.PRIORITY_DEFAULT));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory factory) {
        return new ThreadPoolExecutor(core, max, keepAlive, unit, queue, factory);
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue, RejectedExecutionHandler handler) {
        return new ThreadPoolExecutor(core, max, keepAlive, unit, queue, threadFactory(name, ThreadPriority.PRIORITY_DEFAULT), handler);
    }
}
