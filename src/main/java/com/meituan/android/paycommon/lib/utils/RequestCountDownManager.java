/*
 * Process-wide registry that adapts callers' CountDownCallback objects into CountDownManager
 * listeners, keeping each wrapper keyed by its callback so that unregister can remove the exact
 * listener that register attached.
 */
package com.meituan.android.paycommon.lib.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Ticks of the payment countdown for views that show the time left; it follows the countdown
 * that CountDownManager runs.
 */
public final class RequestCountDownManager {

    public interface CountDownCallback {
        void onTick(long millisUntilFinished);
    }

    public abstract static class CountDownListener implements CountDownCallback {
    }

    private static final RequestCountDownManager INSTANCE = new RequestCountDownManager();

    private final Map<CountDownCallback, CountDownManager.CountDownListener> registered = new HashMap<>();

    private RequestCountDownManager() {
    }

    public static RequestCountDownManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, final CountDownCallback callback) {
        // A null callback or one already registered is ignored, so one callback never receives
        // each tick twice.
        if (callback == null || registered.containsKey(callback)) {
            return;
        }
        // A fresh wrapper per callback; CountDownManager only ever sees this wrapper, never the
        // callback itself.
        CountDownManager.CountDownListener listener = new CountDownManager.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }
        };
        registered.put(callback, listener);
        CountDownManager.getInstance().addListener(context, listener);
    }

    public void unregister(Context context, CountDownCallback callback) {
        // The context is not used here; removing the map entry yields the wrapper CountDownManager
        // knows, and an unknown callback does nothing.
        CountDownManager.CountDownListener listener = registered.remove(callback);
        if (listener != null) {
            CountDownManager.getInstance().removeListener(listener);
        }
    }
}
