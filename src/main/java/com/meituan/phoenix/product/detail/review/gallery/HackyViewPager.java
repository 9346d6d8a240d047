/*
 * A ViewPager whose swiping can be switched off, and whose touch interception survives an
 * IllegalArgumentException thrown by the superclass. While locked, both touch methods return
 * false, so the pager never claims a gesture and the current page stays put, while child views
 * still get their events. Each override first asks the static redirect hook whether it takes the
 * call, and if so returns the hook's result instead.
 */
package com.meituan.phoenix.product.detail.review.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HackyViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changed only through setLocked and false by default, so a new pager behaves like a plain
     * ViewPager.
     */
    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 27415, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 27415, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // An IllegalArgumentException from the superclass is printed and the method falls through
        // to false, leaving the gesture to the child view instead of breaking touch dispatch.
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 27416, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 27416, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (locked || !super.onTouchEvent(ev)) {
            return false;
        } else {
            return true;
        }
    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }
}
