/*
 * Runs one Runnable over and over on a java.util.Timer thread, counts the runs, and reports the
 * final count once when the timer is cancelled. scheduleRepeating stores a RepeatTask and hands it
 * to the Timer. Each tick raises the task's count before running the target, and getCount reads
 * that count. cancel stops the Timer and the task, then passes getCount to the TickListener, which
 * must be set and non-null by then.
 */
package com.sankuai.ehcore.util.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

public class RetryTimer extends Timer {
    /**
     * Each method first passes changeQuickRedirect and its own key to PatchProxy.isSupport; when
     * that answers true, accessDispatch takes the call and the normal body is skipped, so fields
     * that body would set keep their defaults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TickListener listener;
    public RepeatTask task;
    /**
     * Makes the task cancel and the listener call happen once, even when cancel is called again.
     */
    public boolean cancelled;

    public static class RepeatTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Runnable target;
        public int count;

        public RepeatTask(Runnable target) {
            if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, 3095241)) {
                PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, 3095241);
            } else {
                this.target = target;
            }
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4031642)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4031642);
                return;
            }
            // count rises before target runs, so a run that throws is still counted. The throwable
            // is swallowed because an exception escaping a TimerTask ends the Timer thread and
            // every later run.
            try {
                count++;
                target.run();
            } catch (Throwable t) {
            }
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Timer's no-argument constructor runs first and already starts the timer thread, which lives
     * until cancel.
     */
    public RetryTimer(TickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 9374726)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 9374726);
        } else {
            this.listener = listener;
            this.cancelled = false;
        }
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8758093)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8758093);
        }
        // With no task scheduled yet, the count reads 0.
        return task != null ? task.getCount() : 0;
    }

    public void scheduleRepeating(RepeatTask task, long delay, long period) {
        if (PatchProxy.isSupport(new Object[]{task, delay, period}, this, changeQuickRedirect, 3071141)) {
            PatchProxy.accessDispatch(new Object[]{task, delay, period}, this, changeQuickRedirect, 3071141);
        } else {
            // The task is stored before scheduling so getCount and cancel see it from the first
            // tick. Timer.schedule throws if delay is negative, if period is not positive, or if
            // the timer or task was already cancelled or scheduled.
            this.task = task;
            this.schedule(task, delay, period);
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4781043)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4781043);
            return;
        }
        // Timer.cancel stops future runs; when called from inside a running task, as
        // ThreadManager.dispatch does, the current run is the last. A second cancel still reaches
        // this line but skips the block below.
        super.cancel();
        if (!this.cancelled) {
            if (this.task != null) {
                this.task.cancel();
            }
            // onTick runs on the caller's thread, which is the timer thread when the cancel comes
            // from dispatch.
            this.listener.onTick(this.getCount());
            this.cancelled = true;
        }
    }

    public interface TickListener {
        void onTick(int count);
    }
}
