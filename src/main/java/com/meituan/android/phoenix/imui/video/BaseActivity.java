/*
 * Keeps at most one pending runnable per timer id in a SparseArray and posts it on a main-thread
 * handler. A repeating tick posts itself again before calling onTimerTick, while a one-shot tick
 * first removes its own entry. stopTimer and onDestroy take posted runnables off the handler.
 */
package com.meituan.android.phoenix.imui.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Activity with numbered timers: startTimer calls onTimerTick(id) on the main thread after the
 * interval, again every interval when it repeats, until stopTimer(id) or the activity is
 * destroyed.
 */
public class BaseActivity extends Activity {
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public final SparseArray<Runnable> timers = new SparseArray<>();

    public void onTimerTick(int id) {
    }

    public void startTimer(final int id, final long intervalMillis, final boolean repeat) {
        // Restarting an id cancels its earlier timer, so two ticks for one id never run side by
        // side.
        stopTimer(id);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (repeat) {
                    // Posting again before the callback lets onTimerTick call stopTimer(id) and
                    // cancel the next tick.
                    timerHandler.postDelayed(this, intervalMillis);
                } else {
                    timers.remove(id);
                }
                onTimerTick(id);
            }
        };
        timers.put(id, tick);
        timerHandler.postDelayed(tick, intervalMillis);
    }

    public void stopTimer(int id) {
        Runnable tick = timers.get(id);
        if (tick != null) {
            timerHandler.removeCallbacks(tick);
            timers.remove(id);
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every runnable posted to this handler.
        timerHandler.removeCallbacksAndMessages(null);
        timers.clear();
        super.onDestroy();
    }
}
