/*
 * A ViewPager that can be locked so that it neither intercepts nor handles touches. While
 * intercepting, it turns an IllegalArgumentException into a plain "not intercepted" result.
 * setLocked changes one flag that both touch methods read, and each constructor clears it, so a
 * new pager swipes normally. Every overridden method first asks PatchProxy whether a replacement
 * applies; if so, it returns that result and skips the local logic.
 */
package com.meituan.android.phoenix.common.product.detail.general.review.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HackyViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HackyViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "72a2146c53b3095fdcabe29b74c75b0a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "72a2146c53b3095fdcabe29b74c75b0a", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.locked = false;
        }
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "21a2ebf0921bc7eed097315cb18caaa0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "21a2ebf0921bc7eed097315cb18caaa0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.locked = false;
        }
    }

    /**
     * Shared by onInterceptTouchEvent and onTouchEvent. When true, both return false, so the pager
     * neither takes gestures from its children nor consumes touches itself.
     */
    private boolean locked;

    /**
     * While unlocked, the base intercept logic runs. An IllegalArgumentException from it is
     * printed and answered with false, so the gesture stays with the child views and touch
     * dispatch is not aborted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "857d19603d85fa65caed111c9995427e", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "857d19603d85fa65caed111c9995427e", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (!this.locked) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the pager is unlocked and the base class consumed the event. A false
     * result leaves the event unconsumed for the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "23dae98ccf83e1cb1a7029e53d5eb414", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "23dae98ccf83e1cb1a7029e53d5eb414", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (!this.locked) {
            if (super.onTouchEvent(ev)) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Can be called at any time; each touch method reads the flag when it is called, so the change
     * applies from the next event.
     */
    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }
}
