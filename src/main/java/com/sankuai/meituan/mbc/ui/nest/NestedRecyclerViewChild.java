/*
 * A RecyclerView that takes over its own fling whenever some ancestor implements
 * NestedScrollChild. The velocity is first offered to those ancestors through NestedFlingHelper,
 * what they leave is flung by this view, and what remains after that is passed on again as a
 * fling. It keeps its own scrollState (idle, 1, settling, and state 3 for the phase before the
 * self-fling) and reports changes other than to 3 to an optional NestedScrollListener, along with
 * fling direction and a running vertical offset. Every touch event cancels the helper, and a touch
 * during a fling resets the state and intercepts that gesture's up.
 */
package com.sankuai.meituan.mbc.ui.nest;

import android.content.Context;
import android.support.v7.widget.RecyclerViewEx;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.sankuai.meituan.mbc.utils.MbcLogger;

public class NestedRecyclerViewChild extends RecyclerViewEx implements NestedScrollChild {
    /**
     * Used as the log tag for every message here; it is a public field, so callers can replace it
     * per instance.
     */
    public String tag = NestedRecyclerViewChild.class.getSimpleName();

    /**
     * May stay null; every use below checks for null first.
     */
    public NestedScrollListener nestedScrollListener;
    /**
     * Runs the pre-fling and fling passes and this view's own fling; it is cancelled on each touch
     * event, on stopScroll and on detach.
     */
    public NestedFlingHelper flingHelper;
    /**
     * Separate from RecyclerView's internal scroll state; this class writes it only through
     * setSmoothNestedScrollState, and it takes the values idle, 1, settling and 3.
     */
    public int scrollState ;
    /**
     * Multiplies only the vertical velocity in fling; 1.0 leaves it untouched, for example 0.5
     * turns 4000 into 2000.
     */
    public float flingFactor;
    /**
     * When false, onScrolled returns early, so dy values arriving meanwhile are never added to
     * totalScrollY later.
     */
    public boolean notifyScrollChange;

    /**
     * Sum of all dy seen by onScrolled, clamped so it never goes below zero.
     */
    public int totalScrollY;
    /**
     * Value of totalScrollY at the previous onScrolled call, passed to notifyScrolled as the old
     * position.
     */
    public int lastScrollY;

    // set when a touch down arrives while a fling is still settling
    public boolean awaitingFlingRelease;

    /**
     * Both constructors set up the same initial state; the helper is bound to this view.
     */
    public NestedRecyclerViewChild(Context context) {
        super(context);

        this.flingHelper = new NestedFlingHelper(this);
        this.scrollState = SCROLL_STATE_IDLE;
        this.flingFactor = 1.0f;
        this.notifyScrollChange = true;
        this.awaitingFlingRelease = false;
        totalScrollY = 0;
        lastScrollY = 0;
    }

    public NestedRecyclerViewChild(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.flingHelper = new NestedFlingHelper(this);
        this.scrollState = SCROLL_STATE_IDLE;
        this.flingFactor = 1.0f;
        this.notifyScrollChange = true;
        this.awaitingFlingRelease = false;
        totalScrollY = 0;
        lastScrollY = 0;
    }

    /**
     * No range check; a factor of 0 turns every vertical fling into zero velocity.
     */
    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void setNestedScrollListener(NestedScrollListener scrollListener) {
        this.nestedScrollListener = scrollListener;
    }

    public void setNotifyScrollChange(boolean notifyScrollChange) {
        this.notifyScrollChange = notifyScrollChange;
    }

    @Override
    public void onSmoothPreFling(View v, int dx, int vx, int dy, int vy, NestedSmoothFlingCallback callback) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onSmoothPreFling pixelsY:" + dy + " velocityY:" + vy + " view:" + v.getClass().getSimpleName());
        }
        dispatchSmoothPreFling(v, dx, vx, dy, vy, callback);
    }

    @Override
    public void onSmoothFling(View v, int dx, int vx, int dy, int vy) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onSmoothFling pixelsY:" + dy + " velocityY:" + vy + " view:" + v.getClass().getSimpleName());
        }
        dispatchSmoothFling(v, dx, vx, dy, vy);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchNestedFling velocityY:" + velocityY + " consumed:" + consumed);
        }
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (MbcLogger.isLogEnabled()) {
            // With logging on, consumed must be non-null with at least two entries, because index
            // 1 is read before delegating.
            MbcLogger.log(tag, "dispatchNestedPreScroll dy:" + dy + " consumed:" + consumed[1]);
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchNestedScroll dyConsumed:" + dyConsumed + " dyUnconsumed:" + dyUnconsumed);
        }
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchNestedPreScroll dy:" + dy + " consumed:" + consumed[1] + " type:" + type);
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchNestedScroll dyConsumed:" + dyConsumed + " dyUnconsumed:" + dyUnconsumed + " type:" + type);
        }
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchTouchEvent ev:" + ev.getAction());
        }
        this.flingHelper.cancel();

        // state 3: ancestors are still taking their share of the fling
        if (this.scrollState == SCROLL_STATE_SETTLING || this.scrollState == 3) {
            // Going from settling or 3 to idle is a real change, so the listener hears idle here.
            setSmoothNestedScrollState(SCROLL_STATE_IDLE);

            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Intercepting that gesture's up in onInterceptTouchEvent means the children get a
                // cancel instead, so the touch that stopped the fling does not act on an item.
                this.awaitingFlingRelease = true;
            }
        }

        // Runs after the reset, so onInterceptTouchEvent sees idle rather than settling for this
        // event.
        boolean result = super.dispatchTouchEvent(ev);

        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {

            // Cleared after every up or cancel, whether or not the intercept used it, so the flag
            // never carries into the next gesture.
            this.awaitingFlingRelease = false;
        }
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchTouchEvent ev:" + ev.getAction() + " result:" + result);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The rounded coordinates are used only in the log message.
        final int x = (int) (e.getX() + 0.5f);
        final int y = (int) (e.getY() + 0.5f);
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onInterceptTouchEvent ev:" + e.getAction() + " x:" + x + " y:" + y);
        }
        if (this.awaitingFlingRelease) {
            // Only the up ends the wait; other events of that gesture fall through to the normal
            // rules below.
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                this.awaitingFlingRelease = false;
                return true;
            }
        }

        // while settling, every event is intercepted
        boolean result = true;
        // Checks this class's scrollState, not RecyclerView's own state.
        if (this.scrollState != SCROLL_STATE_SETTLING) {
            result = super.onInterceptTouchEvent(e);
        }
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onInterceptTouchEvent ev:" + e.getAction() + " result:" + result);
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int x = (int) (ev.getX() + 0.5f);
        final int y = (int) (ev.getY() + 0.5f);
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onTouchEvent ev:" + ev.getAction() + " x:" + x + " y:" + y);
        }
        // On an up, the base class may start a fling, which runs fling and then
        // dispatchNestedPreFling; that can set state 3 before the check below.
        boolean result = super.onTouchEvent(ev);

        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // state 3: settling into the child
            if (this.scrollState != 3 && this.scrollState != SCROLL_STATE_SETTLING) {
                // Resetting here would otherwise throw away a fling that the up just started.
                setSmoothNestedScrollState(SCROLL_STATE_IDLE);
            }
        }
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onTouchEvent ev:" + ev.getAction() + " result:" + result);
        }
        return result;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchNestedPreFling velocityY:" + velocityY);
        }
        boolean hasScrollParent = false;
        ViewParent parent = getParent();
        // Walks every ancestor, not only the direct parent, looking for one that can take part.
        while (parent != null) {
            if (parent instanceof NestedScrollChild) {
                hasScrollParent = true;
                break;
            }
            parent = parent.getParent();
        }
        if (!hasScrollParent) {
            // With no such ancestor, the standard framework pre-fling applies and the base class
            // flings as usual.
            return super.dispatchNestedPreFling(velocityX, velocityY);
        }

        // state 3: settling into the child
        setSmoothNestedScrollState(3);

        // Velocities are truncated to int, and zero pixels are offered; the callback receives what
        // the ancestors left over.
        dispatchSmoothPreFling(NestedRecyclerViewChild.this,0,(int)velocityX,0,(int)velocityY, new NestedSmoothFlingCallback() {
            @Override
            public void onSmoothFlingComplete(View target, int dx, int vx, int dy, int vy) {
                if (MbcLogger.isLogEnabled()) {
                    MbcLogger.log(tag, "dispatchNestedPreFling onSmoothFlingComplete pixelsY:" + dy + " velocityY:" + vy + " view:" + target.getClass().getSimpleName());
                }

                notifyFlingDirection(dx, vx, dy, vy);

                // Any leftover distance or velocity means this view will move, so the state
                // becomes settling; otherwise it goes straight to idle.
                if (dy != 0 || vy != 0) {
                    setSmoothNestedScrollState(SCROLL_STATE_SETTLING);
                } else {
                    setSmoothNestedScrollState(SCROLL_STATE_IDLE);
                }

                // Flings this view with the leftover, using the inherited verticalFlingTarget; the
                // inner callback gets what this view could not use.
                flingHelper.flingSelfVertically(dx, vx, dy, vy, NestedRecyclerViewChild.this.verticalFlingTarget, new NestedSmoothFlingCallback() {
                    @Override
                    public void onSmoothFlingComplete(View target, int dx, int vx, int dy, int vy) {
                        if (MbcLogger.isLogEnabled()) {
                            MbcLogger.log(tag, "flingSelfVertically onSmoothFlingComplete pixelsY:" + dy + " velocityY:" + vy + " view:" + target.getClass().getSimpleName());
                        }
                        notifyFlingDirection(dx, vx, dy, vy);

                        // Hands that remainder back up to the ancestors through the helper.
                        dispatchSmoothFling(target, dx, vx, dy, vy);

                        // Set last, after the remainder is passed on, so the listener hears idle
                        // only once this view's part is done.
                        setSmoothNestedScrollState(SCROLL_STATE_IDLE);
                    }
                });
            }
        });
        return true;
    }

    /**
     * Shared entry for this view's own fling and for descendants calling onSmoothPreFling.
     */
    public void dispatchSmoothPreFling(View target, int pixelsX, int velocityX, int pixelsY, int velocityY, NestedSmoothFlingCallback callback) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchSmoothPreFling pixelsY:" + pixelsY + " velocityY:" + velocityY + " view:" + target.getClass().getSimpleName());
        }
        this.flingHelper.dispatchPreFling(target, pixelsX, velocityX, pixelsY, velocityY, callback);
    }

    /**
     * Shared entry for the remainder pass; unlike the pre-fling, it takes no callback.
     */
    public void dispatchSmoothFling(View target, int pixelsX, int velocityX, int pixelsY, int velocityY) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "dispatchSmoothFling pixelsY:" + pixelsY + " velocityY:" + velocityY + " view:" + target.getClass().getSimpleName());
        }
        this.flingHelper.dispatchFling(target,pixelsX, velocityX, pixelsY, velocityY);
    }

    // reports direction 2 for velocity <= -60 and 1 for velocity >= 60
    public void notifyFlingDirection(int pixelsX, int velocityX, int pixelsY, int velocityY) {
        // A zero pixelsY reports nothing even at high velocity, and speeds from -59 to 59 report
        // nothing; for example pixelsY 300 with velocityY -1200 reports 2. Horizontal values are
        // ignored.
        if (pixelsY != 0 && velocityY <= -60) {
            if (this. nestedScrollListener != null) {
                this.nestedScrollListener.onFlingDirection(NestedRecyclerViewChild.this, 2);
            }
        } else if (pixelsY != 0 && velocityY >= 60) {
            if (this. nestedScrollListener != null) {
                this.nestedScrollListener.onFlingDirection(NestedRecyclerViewChild.this, 1);
            }
        }
    }

    public void notifyScrolled(int top, int lastTop) {
        // A move of at least 8 pixels sets state 1 unless settling; from 120 to 115 nothing
        // changes, from 120 to 100 it does. State 3 is also replaced by 1 here.
        if (Math.abs(top - lastTop) >= 8
                && this.scrollState != SCROLL_STATE_SETTLING) {
            setSmoothNestedScrollState(1);
        }

        if (this.nestedScrollListener != null) {
            // Sent on every call, whether or not the state changed.
            this.nestedScrollListener.onScrollPositionChanged(NestedRecyclerViewChild.this,top);
        }
    }

    public void setSmoothNestedScrollState(int scrollState) {
        // Compared before assigning, so a repeated value is never reported; 3 to 0 is reported as
        // 0, while 0 to 3 and 2 to 2 are not.
        boolean scrollChange = this.scrollState != scrollState;
        this.scrollState = scrollState;

        // state 3 is not reported to the listener
        if (this.scrollState != 3
                && scrollChange) {
            if (MbcLogger.isLogEnabled()) {
                MbcLogger.log(tag, "setSmoothNestedScrollState scrollState:"+scrollState);
            }
            if (this.nestedScrollListener != null) {
                this.nestedScrollListener.onScrollStateChanged(NestedRecyclerViewChild.this,this.scrollState);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onDetachedFromWindow");
        }
        // Stops the helper and reports idle before the base class detaches, so no fling state
        // carries over to a later attach.
        this.flingHelper.cancel();
        setSmoothNestedScrollState(SCROLL_STATE_IDLE);

        super.onDetachedFromWindow();
    }

    @Override
    public void onStartTemporaryDetach() {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onStartTemporaryDetach");
        }
        // Same reset as a full detach.
        this.flingHelper.cancel();
        setSmoothNestedScrollState(SCROLL_STATE_IDLE);

        super.onStartTemporaryDetach();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "onScrolled dx:" + dx + " dy:" + dy);
        }
        if (! this.notifyScrollChange) {
            return;
        }

        // For example total 10 with dy -25 gives -15, which is clamped to 0; lastScrollY is also
        // zeroed so the next delta starts from 0.
        totalScrollY += dy;
        if (totalScrollY < 0) {
            totalScrollY = 0;
            lastScrollY = 0;
        }
        notifyScrolled(totalScrollY, lastScrollY);
        // Updated after notifying, so notifyScrolled compares against the previous position.
        lastScrollY = totalScrollY;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean result;
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.log(tag, "fling velocityY:" + velocityY);
        }
        if (this.flingFactor != 1.0f) {
            // Only vertical velocity is scaled, and the cast truncates toward zero, so 3001 times
            // 0.8 becomes 2400; the result then goes through dispatchNestedPreFling above.
            result = super.fling(velocityX, (int)(velocityY*this.flingFactor));
        } else {
            result = super.fling(velocityX, velocityY);
        }
        return result;
    }

    @Override
    public void stopScroll() {
        super.stopScroll();
        // Stops both the base scroller and the helper, but leaves scrollState as it is.
        this.flingHelper.cancel();
    }

    @Override
    public void setSpeedFactor(double speedFactor) {
        // Passed straight to the base class.
        super.setSpeedFactor(speedFactor);
    }
}
