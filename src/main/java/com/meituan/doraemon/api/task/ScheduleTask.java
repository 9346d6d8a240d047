package com.meituan.doraemon.api.task;

/**
 * A task for the mini-app runtime's scheduler, with the thread it asks to run on.
 */
public abstract class ScheduleTask implements Runnable {
    public final Config config;

    protected ScheduleTask(int scheduleMode) {
        this.config = new Config(scheduleMode);
    }

    /** Where the task runs: 1 the main thread, 2 the worker, else directly. */
    public static final class Config {
        private final int scheduleMode;

        public Config(int scheduleMode) {
            this.scheduleMode = scheduleMode;
        }

        public int getScheduleMode() {
            return scheduleMode;
        }
    }
}
