package com.meituan.android.common.locate.util;

/**
 * A task run again and again on the module's work thread (LocateExecutor), every interval from
 * start on; a new interval counts from the next run.
 */
public class ScheduledJob {
    public Runnable task;
    private volatile long interval;
    private boolean started;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            try {
                if (task != null) {
                    task.run();
                }
            } catch (Throwable e) {
                LogUtils.log(ScheduledJob.class, e);
            }
            LocateExecutor.getInstance().handler.postDelayed(this, interval);
        }
    };

    public ScheduledJob setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        LocateExecutor.getInstance().handler.postDelayed(loop, interval);
    }
}
