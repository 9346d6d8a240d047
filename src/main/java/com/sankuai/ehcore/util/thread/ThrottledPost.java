/*
 * Carries a manager, timer and task so that each RetryTimer tick can call ThreadManager.dispatch,
 * which posts the task to the main thread or, after eight runs, cancels the timer.
 */
package com.sankuai.ehcore.util.thread;

public final class ThrottledPost implements Runnable {
    public final ThreadManager dispatcher;
    public final Runnable task;
    public final RetryTimer timer;

    public ThrottledPost(ThreadManager dispatcher, RetryTimer timer, Runnable task) {
        this.dispatcher = dispatcher;
        this.timer = timer;
        this.task = task;
    }

    public static Runnable create(ThreadManager dispatcher, RetryTimer timer, Runnable task) {
        return new ThrottledPost(dispatcher, timer, task);
    }

    public void run() {
        ThreadManager.dispatch(dispatcher, timer, task);
    }
}
