/*
 * Runs DownloadCallback events on a shared thread pool instead of the caller's thread. One
 * instance is created lazily from the first TunnelConfig passed to getInstance, and each dispatch
 * method wraps one callback call in a task for that pool. When the pool holds several threads,
 * events for one callback may run at the same time or finish out of submission order.
 */
package com.sankuai.statictunnel.common;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.statictunnel.Tunnel.TunnelConfig;
import com.sankuai.statictunnel.download.DownloadResult;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskDispatcher {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built dispatcher to
     * other threads.
     */
    public static volatile TaskDispatcher instance;

    public ThreadPoolExecutor executor;

    /**
     * Core and maximum size are both dispatcherMaxConcurrent. With an unbounded queue the pool
     * never grows past that size, and extra tasks wait in the queue.
     */
    public TaskDispatcher(TunnelConfig config) {
        int maxSize = config.dispatcherMaxConcurrent;
        if(config.isUseJarvis()) {
            executor = Jarvis.newThreadPoolExecutor("static_tunnel_dispatcher_jarvis", maxSize, maxSize, 60L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        } else {
            executor = new ThreadPoolExecutor(maxSize, maxSize, 60L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        // Numbers threads from 1, giving names such as static_tunnel_dispatcher#1.
                        public AtomicInteger threadCount = new AtomicInteger(0);

                        @Override
                        public Thread newThread(Runnable runnable) {
                            return new Thread(runnable, "static_tunnel_dispatcher#" + threadCount.incrementAndGet());
                        }
                    });
        }
        // Lets core threads exit too after 60 ms idle, so an idle dispatcher keeps no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * The config is read only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static TaskDispatcher getInstance(TunnelConfig config) {
        if(instance == null) {
            synchronized (TaskDispatcher.class) {
                if(instance == null) {
                    instance = new TaskDispatcher(config);
                }
            }
        }
        return instance;
    }

    public void dispatchResult(DownloadCallback callback, DownloadResult result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the task, so a null callback still queues a task that
                // does nothing.
                if(callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public void dispatchProgress(DownloadCallback callback, long progress, int tunnelCode) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(callback != null) {
                    callback.onProgress(progress, tunnelCode);
                }
            }
        });
    }

    public void dispatchStart(DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(callback != null) {
                    callback.onStart();
                }
            }
        });
    }

    public void dispatchError(DownloadCallback callback, DownloadResult result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(callback != null) {
                    callback.onError(result);
                }
            }
        });
    }
}
