package com.meituan.android.common.performance.thread;

/**
 * A loop body whose run() marks it running; the subclass loops while mIsRunning holds.
 */
public abstract class IRunnable implements Runnable {
    protected volatile boolean mIsRunning;

    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void run() {
        mIsRunning = true;
    }
}
