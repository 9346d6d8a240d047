/*
 * A ViewPager whose swiping can be switched off with setNoScroll. While it is set,
 * onInterceptTouchEvent and onTouchEvent return false without calling super, so the pager neither
 * takes a gesture from its children nor consumes touches, yet setCurrentItem and scrollTo still
 * move it from code. When swiping is on, an IllegalArgumentException thrown by ViewPager's own
 * touch handling is caught, printed and reported as not handled. The remaining overrides only pass
 * through after the PatchProxy check.
 */
package com.dianping.bizcomponent.widgets.container.headview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义不可滚动ViewPage
 */
public class BizNoScrollViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false in both constructors, so a new pager swipes normally.
     */
    public boolean noScroll;

    public BizNoScrollViewPager(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14810962)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14810962);
            return;
        }
        this.noScroll = false;
    }

    public BizNoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14023964)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14023964);
            return;
        }
        this.noScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16177172)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16177172)).booleanValue();
        } else if (!this.noScroll) {
            try {
                // Returning false on the exception means this event is not intercepted, and the
                // gesture keeps going to the children.
                return super.onInterceptTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Never intercepting lets child views receive the whole gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1389171)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1389171)).booleanValue();
        } else if (!this.noScroll) {
            try {
                return super.onTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // false here tells the parent the event was not consumed.
                return false;
            }
        } else {
            // Returning false for a down event means the pager gets no further events of that
            // gesture, and the touch passes to the parent's own handling.
            return false;
        }
    }

    @Override
    public void scrollTo(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = BizNoScrollViewPager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6281498)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6281498);
            return;
        }
        // Not gated by noScroll, so scrolling from code still works while swiping is off.
        super.scrollTo(i, i2);
    }

    @Override
    public void setCurrentItem(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12843460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12843460);
            return;
        }
        // z is the smooth-scroll flag; page changes from code are allowed regardless of noScroll.
        super.setCurrentItem(i, z);
    }

    public void setNoScroll(boolean z) {
        // Read on each touch event, so a change applies from the next event without a layout pass.
        this.noScroll = z;
    }

    @Override
    public void setCurrentItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4183516)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4183516);
        } else {
            super.setCurrentItem(i);
        }
    }
}
