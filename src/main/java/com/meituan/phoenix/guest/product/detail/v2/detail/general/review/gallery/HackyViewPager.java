/*
 * ViewPager that can be locked so it neither intercepts nor handles touch events, which lets a
 * caller freeze paging. It also catches IllegalArgumentException from the base intercept logic
 * instead of letting it escape. setLocked flips the one flag that both touch methods read on every
 * event, and a PatchProxy hook can take over any constructor or touch method.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.review.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HackyViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each touch event, so a change applies from the next event on; false after
     * construction.
     */
    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2b1ded328995d03e06be655eded7cb15", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2b1ded328995d03e06be655eded7cb15", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.locked = false;
        }
    }

    public HackyViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, changeQuickRedirect, false, "b720510b3a0c873d7bc070220fb1fcc7", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, changeQuickRedirect, false, "b720510b3a0c873d7bc070220fb1fcc7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.locked = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "6b80d45af8e9151ea5db05672ed200ef", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "6b80d45af8e9151ea5db05672ed200ef", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (this.locked) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "2d67395ecfbe58831c55ce9cae45a3e9", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "2d67395ecfbe58831c55ce9cae45a3e9", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (this.locked || !super.onTouchEvent(ev)) {
            return false;
        } else {
            return true;
        }
    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }
}
