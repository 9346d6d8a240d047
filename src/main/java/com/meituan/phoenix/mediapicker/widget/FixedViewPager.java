/*
 * A ViewPager that catches IllegalArgumentException from the standard touch interception, so a bad
 * touch event ends in a printed stack trace instead of a crash. PatchProxy can take over either
 * member at run time.
 */
package com.meituan.phoenix.mediapicker.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixedViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1835996)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1835996)).booleanValue();
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Android uses this two-argument constructor when it inflates the view from XML. super runs
     * before the patch check, so a patch can only add to construction, not skip it.
     */
    public FixedViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8996631)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8996631);
        }
    }
}
