/*
 * A ViewPager whose height matches its tallest child and which hands mostly vertical drags to its
 * parent. onMeasure measures each child with the given width spec and an unspecified height, takes
 * the maximum, and passes it to ViewPager as an exact height. dispatchTouchEvent stores the down
 * position in mDownX and mDownY and compares each move against it to decide whether the parent may
 * intercept. The intercept and touch overrides pass straight through to ViewPager once PatchProxy
 * reports no redirect.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class TransitViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float mDownX;
    public float mDownY;

    public TransitViewPager(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1182168)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1182168);
        }
    }

    /**
     * Resolves a height from a spec and a reference view. EXACTLY returns the spec size. AT_MOST
     * returns the smaller of the view's measured height and the spec size, so 300 against 200
     * gives 200. Any other mode returns the view's height, or 0 when view is null.
     */
    private int measureHeight(int i, View view) {
        Object[] objArr = {new Integer(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15282438)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15282438)).intValue();
        }
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        int i2 = 0;
        if (mode != 1073741824) {
            if (view != null) {
                i2 = view.getMeasuredHeight();
            }
            if (mode == Integer.MIN_VALUE) {
                size = Math.min(i2, size);
            } else {
                size = i2;
            }
        }
        return size;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9191470)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9191470)).booleanValue();
        }
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE; all other actions go only to the superclass.
        int action = motionEvent.getAction();
        if (action == 0) {
            this.mDownX = motionEvent.getX();
            this.mDownY = motionEvent.getY();
        } else if (action == 2) {
            // Disallow stays true unless the vertical travel from the down point exceeds 50 px and
            // the horizontal travel is under 50 px. For example, dy 80 with dx 20 lets the parent
            // intercept, while dy 80 with dx 60 keeps the drag in the pager.
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // A mostly vertical drag is handed back to the parent
            getParent().requestDisallowInterceptTouchEvent(!(Math.abs(this.mDownY - y) > 50.0f && Math.abs(this.mDownX - x) < 50.0f));
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Measures the view with unspecified width and height so it reports its natural size. Callers
     * read the resulting size from the view itself.
     */
    public void measeureView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6189095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6189095);
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.getMeasuredWidth();
        view.getMeasuredHeight();
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2614072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2614072);
            return;
        }
        // Height is the tallest child's height
        int i3 = 0;
        for (int i4 = 0; i4 < getChildCount(); i4++) {
            View childAt = getChildAt(i4);
            // Each child gets the pager's width spec but an unspecified height, so it reports its
            // full content height. For example, children of 120 px and 180 px make the pager 180
            // px tall, and with no children the height is 0.
            childAt.measure(i, View.MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = childAt.getMeasuredHeight();
            if (measuredHeight > i3) {
                i3 = measuredHeight;
            }
        }
        // The maximum is passed as EXACTLY and replaces the incoming height spec i2 entirely.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(i3, 1073741824));
    }

    /**
     * Used for inflation from XML. mDownX and mDownY stay at 0 until the first down event.
     */
    public TransitViewPager(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1842661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1842661);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8477438)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8477438)).booleanValue();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16485595)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16485595)).booleanValue();
        }
        return super.onTouchEvent(motionEvent);
    }
}
