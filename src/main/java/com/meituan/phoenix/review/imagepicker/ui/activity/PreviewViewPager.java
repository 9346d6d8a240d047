/*
 * ViewPager for the image preview that catches an IllegalArgumentException thrown while deciding
 * whether to intercept a touch, and prints it instead of letting it propagate.
 */
package com.meituan.phoenix.review.imagepicker.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 拦截触摸事件时捕获ViewPager抛出的{@link IllegalArgumentException}
 */
public class PreviewViewPager extends ViewPager {

    public static ChangeQuickRedirect patchRedirect;


    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If the superclass throws IllegalArgumentException, the stack trace is printed and false is
     * returned. The gesture is then not intercepted and goes on to the child page view, so the
     * exception does not escape touch dispatch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, patchRedirect, false, 30357, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, patchRedirect, false, 30357, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
