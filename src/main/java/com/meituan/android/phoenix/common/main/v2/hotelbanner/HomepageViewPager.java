/*
 * Extends ViewPager with an optional timed auto loop for the homepage hotel banner. A
 * java.util.Timer fires an AutoLoopTimerTask every 3000 ms after a first delay of 3000 ms; the
 * task posts loopRunnable through handler, which moves one page forward and wraps from the last
 * page to the first. Touch action 0 stops the timer and action 1 restarts it when autoLoop is set.
 * Detaching stops the timer and pending posts, and a later attach restarts the timer only if one
 * was running at detach.
 */
package com.meituan.android.phoenix.common.main.v2.hotelbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Timer;

/**
 * 首页酒店banner可左右滑动的viewpager
 *
 */
public class HomepageViewPager extends ViewPager {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null whenever no loop is scheduled. Each Timer owns a background thread, so the old one is
     * cancelled and dropped before a new one is made.
     */
    private Timer timer;
    /**
     * Created with the no-argument Handler, so it posts to the Looper of the thread that built the
     * view.
     */
    private Handler handler;
    private boolean autoLoop;
    private Runnable loopRunnable;
    /**
     * Set only when onDetachedFromWindow cancels a live timer, and cleared on the next attach, so
     * a pager detached with no timer running stays stopped after it is reattached.
     */
    private boolean resumeLoopOnAttach;

    public HomepageViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "09d192cb4ce5692bdce580feae4dd2f4", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "09d192cb4ce5692bdce580feae4dd2f4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.loopRunnable = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0204472d720b01a8c8b696869f3a99b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0204472d720b01a8c8b696869f3a99b5", new Class[0], Void.TYPE);
                } else if (HomepageViewPager.this.getAdapter() != null) {
                    // The next index wraps: with 4 pages, 3 goes to 0 and 1 goes to 2. A null
                    // adapter leaves the page unchanged.
                    int currentItem = HomepageViewPager.this.getCurrentItem();
                    if (currentItem == HomepageViewPager.this.getAdapter().getCount() - 1) {
                        currentItem = 0;
                    } else {
                        currentItem++;
                    }
                    HomepageViewPager.this.setCurrentItem(currentItem);
                }
            }
        };
        // initHandler runs at the end of the constructor so AutoLoopTimerTask has a handler to
        // post to.
        initHandler();
    }

    public HomepageViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "b29ddf92650e8631c7055b7e9654efb3", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "b29ddf92650e8631c7055b7e9654efb3", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Each constructor builds its own copy of the page-advance runnable, so any change to the
        // wrap rule must be made in both.
        this.loopRunnable = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0204472d720b01a8c8b696869f3a99b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0204472d720b01a8c8b696869f3a99b5", new Class[0], Void.TYPE);
                } else if (HomepageViewPager.this.getAdapter() != null) {
                    int currentItem = HomepageViewPager.this.getCurrentItem();
                    if (currentItem == HomepageViewPager.this.getAdapter().getCount() - 1) {
                        currentItem = 0;
                    } else {
                        currentItem++;
                    }
                    HomepageViewPager.this.setCurrentItem(currentItem);
                }
            }
        };
        initHandler();
    }

    private void initHandler() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d2d621c739878a8c02951bc03fa4cc76", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d2d621c739878a8c02951bc03fa4cc76", new Class[0], Void.TYPE);
        } else {
            this.handler = new Handler();
        }
    }

    private void cancelTimer() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a0294852e159c9b400d1d9cb1c5f8109", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a0294852e159c9b400d1d9cb1c5f8109", new Class[0], Void.TYPE);
        } else if (this.autoLoop && this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, quickRedirect, false, "5763fb59fcc1f7eb7b689019903fd13e", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, quickRedirect, false, "5763fb59fcc1f7eb7b689019903fd13e", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        switch (motionEvent.getAction()) {
            case 0:
                // Stopping the timer on action 0 keeps the auto loop from turning pages until a
                // matching action 1 restarts it.
                cancelTimer();
                break;
            case 1:
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5556a153ecc17ff8725485c4f85a5e32", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5556a153ecc17ff8725485c4f85a5e32", new Class[0], Void.TYPE);
                    break;
                } else if (this.autoLoop) {
                    // Cancelling first means repeated action 1 events never leave two timers
                    // running. cancelTimer nulls the field, so a fresh Timer is made and the first
                    // page turn comes 3000 ms after this event.
                    cancelTimer();
                    if (this.timer == null) {
                        this.timer = new Timer();
                    }
                    this.timer.schedule(new AutoLoopTimerTask(this), 3000, 3000);
                    break;
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean resume = this.resumeLoopOnAttach;
        this.resumeLoopOnAttach = false;
        // The timer == null check keeps a running timer from being duplicated. resumeLoopOnAttach
        // is cleared beforehand, so one detach allows at most one restart.
        if (resume && this.autoLoop && this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new AutoLoopTimerTask(this), 3000, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer whatever autoLoop holds, unlike cancelTimer, and records that the loop
        // should resume on the next attach.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
            this.resumeLoopOnAttach = true;
        }
        if (this.handler != null) {
            // Drops any page turn the timer task has posted but that has not run yet.
            this.handler.removeCallbacks(this.loopRunnable);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only records the flag and starts or stops no timer. Turning it off leaves a running timer
     * going until detach; turning it on waits for the next action 1 or a resumed attach.
     */
    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
    }

    /**
     * 供定时任务取翻页任务
     */
    public static Runnable loopRunnableOf(HomepageViewPager homepageViewPager) {
        return homepageViewPager.loopRunnable;
    }

    /**
     * 供定时任务取主线程Handler
     */
    public static Handler handlerOf(HomepageViewPager homepageViewPager) {
        return homepageViewPager.handler;
    }
}
