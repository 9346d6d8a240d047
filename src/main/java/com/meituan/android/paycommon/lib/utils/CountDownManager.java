/*
 * Keeps one CountDownTimer and sends its ticks and its finish to every registered listener. start
 * replaces any running timer. owners holds, at the same index as listeners, the context each
 * listener was added with, so unregister can drop a page's listeners by comparing contexts by
 * identity.
 */
package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One countdown for the running payment (the time left to pay). Listeners are kept with the
 * context that added them, so a page can drop all of its own listeners at once.
 */
public final class CountDownManager {

    public abstract static class CountDownListener {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
        }
    }

    public abstract static class CountDownCallback extends CountDownListener {
    }

    private static final CountDownManager INSTANCE = new CountDownManager();

    /**
     * Entry i is the context that added listener i; each add and remove changes both lists
     * together to keep them aligned.
     */
    private final List<Context> owners = new ArrayList<>();
    private final List<CountDownListener> listeners = new ArrayList<>();
    private CountDownTimer timer;

    private CountDownManager() {
    }

    public static CountDownManager getInstance() {
        return INSTANCE;
    }

    /** Restarts the countdown: millisInFuture from now, a tick every interval. */
    public void start(long millisInFuture, long interval) {
        // The old timer is cancelled first so only one ticks; listeners stay registered across
        // restarts.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A copy is iterated so that a listener may remove itself, or others, from inside
                // its callback.
                for (CountDownListener listener : new ArrayList<>(listeners)) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the callbacks run so that a later start finds no finished timer
                // to cancel.
                timer = null;
                for (CountDownListener listener : new ArrayList<>(listeners)) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void addListener(Context context, CountDownListener listener) {
        // A null or already added listener is ignored, so a listener keeps the context it was
        // first added with.
        if (listener != null && !listeners.contains(listener)) {
            owners.add(context);
            listeners.add(listener);
        }
    }

    public void removeListener(CountDownListener listener) {
        // The same index is removed from both lists to keep owners aligned with listeners.
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
            owners.remove(index);
        }
    }

    /** Drops the listeners the context added. */
    public void unregister(Context context) {
        // Both iterators advance in step, so each owner is removed together with its own listener.
        Iterator<Context> ownerIt = owners.iterator();
        Iterator<CountDownListener> listenerIt = listeners.iterator();
        while (ownerIt.hasNext()) {
            Context owner = ownerIt.next();
            listenerIt.next();
            if (owner == context) {
                ownerIt.remove();
                listenerIt.remove();
            }
        }
    }
}
