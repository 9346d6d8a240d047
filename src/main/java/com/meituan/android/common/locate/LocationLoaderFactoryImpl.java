/*
 * Builds loaders that read fixes from one shared Locator. For the timer strategy the loader
 * reposts itself on a main-looper Handler, and each start, stop or reset first removes the pending
 * post.
 */
package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;
import android.text.TextUtils;

/**
 * Loaders over one locator: each start delivers the locator's fix (null when there is none); the
 * timer strategy delivers again every deliverInterval ms (config, 1000 when unset) until stopped.
 */
public class LocationLoaderFactoryImpl implements LocationLoaderFactory {
    private final Locator locator;

    public LocationLoaderFactoryImpl(Locator locator) {
        this.locator = locator;
    }

    @Override
    public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig config) {
        // An interval of 0 means one delivery per start, because run reposts only when the
        // interval is positive.
        long interval = 0;
        if (strategy == LoadStrategy.timer) {
            String value = config == null ? null : config.get(LoadConfig.DELIVER_INTERVAL);
            // This is the timer's default. A missing or non-numeric value such as "abc" keeps
            // 1000, while a parsed "0" or a negative value gives one delivery per start.
            interval = 1000;
            if (!TextUtils.isEmpty(value)) {
                try {
                    interval = Long.parseLong(value);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new LocatorLoader(context, locator, interval);
    }

    private static final class LocatorLoader extends Loader<Location> implements Runnable {
        private final Locator locator;
        private final long interval;
        /**
         * Because the Handler is bound to the main looper, repeated deliveries run on the main
         * thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        LocatorLoader(Context context, Locator locator, long interval) {
            super(context);
            this.locator = locator;
            this.interval = interval;
        }

        @Override
        protected void onStartLoading() {
            // Drops a pending post first, so a restart can't leave two repeating chains running.
            handler.removeCallbacks(this);
            run();
        }

        @Override
        protected void onForceLoad() {
            deliverResult(locator.getLocation());
        }

        @Override
        protected void onStopLoading() {
            handler.removeCallbacks(this);
        }

        @Override
        protected void onReset() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            deliverResult(locator.getLocation());
            // isStarted is checked after deliverResult, so a stop during delivery isn't undone by
            // a new post.
            if (interval > 0 && isStarted()) {
                handler.postDelayed(this, interval);
            }
        }
    }
}
