/*
 * Answers DetectionDelegate from a WhiteScreenConfig by turning second-based settings into
 * milliseconds and by passing through the ratio, scale and logger. It posts work to the main
 * thread. It also keeps the activity weakly and holds a cancel callback, set through
 * setCancelCallback, that subclasses use to report why detection stopped.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.sankuai.titans.adapter.base.white.DetectionDelegate;
import com.sankuai.titans.adapter.base.white.Logger;

import java.lang.ref.WeakReference;

public class WhiteScreenObserver extends DetectionDelegate {

    public WhiteScreenConfig config;
    public long startTimestamp;
    public Logger logger;
    public WeakReference<Activity> activityHolder;
    public WhiteScreenObserver2.CancelCallback cancelCallback;

    public WhiteScreenObserver(WhiteScreenConfig config, Logger logger, long startTimestamp, WeakReference<Activity> activityHolder) {
        this.config = config;
        this.startTimestamp = startTimestamp;
        this.logger = logger;
        this.activityHolder = activityHolder;
    }

    @Override
    public long delayMillis() {
        // Gives the wait that remains: the configured seconds in milliseconds minus the time spent
        // since startTimestamp. For example, 3.0 s with 1200 ms elapsed gives 1800, and the result
        // goes negative once the whole wait has passed.
        return (long) (config.detectionWaitTime * 1000.0) - (System.currentTimeMillis() - startTimestamp);
    }

    @Override
    public long idleTimeoutMillis() {
        return (long) (config.idleWaitingTime * 1000.0);
    }

    @Override
    @NonNull
    public Logger getLoggerInstance() {
        return logger;
    }

    @Override
    public double whiteScreenRatio() {
        return config.whiteRatio;
    }

    @Override
    public void executeOnUIThread(Runnable runnable) {
        // Always posts to the main looper, so the runnable runs later even when this is called on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public Pair<Float, Float> getScreenshotScale() {
        return new Pair<>((float) config.screenShotScale, (float) config.screenShotScale);
    }

    public void setCancelCallback(WhiteScreenObserver2.CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

}
