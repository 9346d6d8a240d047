// Stand-in for the mini-app container's worker: runs tasks in order on one background thread, and
// holds them back while paused.
package com.meituan.doraemon.api.thread;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadScheduler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mc-runtime");
        thread.setDaemon(true);
        return thread;
    });
    private final Queue<Runnable> held = new ArrayDeque<>();
    private boolean paused;

    public synchronized void execute(Runnable task) {
        if (paused) {
            held.add(task);
        } else {
            worker.execute(task);
        }
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        while (!held.isEmpty()) {
            worker.execute(held.poll());
        }
    }
}
