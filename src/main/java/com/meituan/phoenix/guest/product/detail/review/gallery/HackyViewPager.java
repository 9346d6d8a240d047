/*
 * A ViewPager that can be locked against all touch input, and that swallows an
 * IllegalArgumentException thrown while deciding whether to intercept a touch. setLocked flips the
 * locked flag. Both onInterceptTouchEvent and onTouchEvent check that flag before delegating to
 * the standard ViewPager handling. When locked, both return false, so touches are neither
 * intercepted nor consumed by the pager.
 */
package com.meituan.phoenix.guest.product.detail.review.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HackyViewPager extends ViewPager
{

    public static ChangeQuickRedirect patchRedirect;

    // When set, the pager ignores all touch input
    private boolean locked;

    public HackyViewPager(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2ddd15612580d5278d2cdd246d63f83a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2ddd15612580d5278d2cdd246d63f83a", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Starts unlocked, so the pager pages normally until setLocked(true) is called.
        this.locked = false;
    }

    public HackyViewPager(final Context context, final AttributeSet set) {
        super(context, set);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, patchRedirect, false, "8331a9a3ebe24c087f8b1cf24efd28e0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, patchRedirect, false, "8331a9a3ebe24c087f8b1cf24efd28e0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, "3dd36e494d0d2e9070c40eea5c05763e", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, "3dd36e494d0d2e9070c40eea5c05763e", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // False is the fallback. It is returned when the pager is locked, and also when the
        // superclass throws IllegalArgumentException, after the stack trace is printed. The touch
        // then goes on to the child view instead of ending in a crash.
        boolean onInterceptTouchEvent = false;
        if (!this.locked) {
            try {
                onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
                return onInterceptTouchEvent;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, "7cf1aada4867d13b0c803e004b488781", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, "7cf1aada4867d13b0c803e004b488781", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // Short-circuits: when locked, the superclass never sees the event, and false tells the
        // parent that the pager did not consume it.
        return !this.locked && super.onTouchEvent(motionEvent);
    }

    /**
     * Takes effect on the next touch event; a gesture already in progress is not reset here.
     */
    public void setLocked(final boolean b) {
        this.locked = b;
    }
}
