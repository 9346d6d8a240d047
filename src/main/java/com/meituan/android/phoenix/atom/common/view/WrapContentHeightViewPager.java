/*
 * A ViewPager that takes its height from its tallest child instead of from the parent. onMeasure
 * measures every attached child with the given width and an unbounded height, keeps the largest
 * result, and hands that to ViewPager's own measuring as an exact height.
 */
package com.meituan.android.phoenix.atom.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapContentHeightViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "22e7275ab020450b5e3a28eae71799c6", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "22e7275ab020450b5e3a28eae71799c6", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "92d1f2d05d496afbfcf58af32054856c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "92d1f2d05d496afbfcf58af32054856c", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // With no children this stays 0 and the pager is measured 0 pixels tall.
        int maxChildHeight = 0;
        // ViewPager keeps offscreen pages attached as children, so those pages count too, not only
        // the visible one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Mode 0 is MeasureSpec.UNSPECIFIED, letting each child report its natural height;
            // children measuring 120 and 300 pixels give 300.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = child.getMeasuredHeight();
            if (measuredHeight > maxChildHeight) {
                maxChildHeight = measuredHeight;
            }
        }
        // The mode value passed here is MeasureSpec.EXACTLY, so the pager is exactly as tall as
        // the tallest child.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxChildHeight, 1073741824));
    }
}
