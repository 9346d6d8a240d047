/*
 * A ViewPager that sizes its own height to its tallest child instead of the height its parent
 * offers. onMeasure measures each attached child and keeps the largest measured height. It then
 * hands the base ViewPager a height spec fixed at that value, together with the unchanged width
 * spec.
 */
package com.meituan.phoenix.quark.construction.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapContentHeightViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrapContentHeightViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Java requires the super call first, so the ViewPager is set up even when a patch then
        // takes over the rest of the constructor.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "fef7c024600b1ab36066ab0df298a2a1", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "fef7c024600b1ab36066ab0df298a2a1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "6aa94174f3e641286e261d53ee68d4c5", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "6aa94174f3e641286e261d53ee68d4c5", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Measure every child with an unconstrained height and use the tallest one as the pager's exact height
        int maxHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            // Children get the pager's own width spec, so each child's height reflects the width
            // the pager was offered.
            childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = childAt.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
        }
        // With children of 120, 300 and 180 pixels the pager becomes 300 tall; with no attached
        // children maxHeight stays 0 and so does the pager.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, 1073741824));
    }
}
