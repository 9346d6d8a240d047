/*
 * ViewPager whose height follows its content. While measuring, it measures each attached child
 * with no height limit and then gives itself exactly the tallest child's height before the normal
 * ViewPager measuring runs.
 */
package com.meituan.android.barcodecashier.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPagerForScrollView extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14550171)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14550171);
            return;
        }
    }

    // Sizes the pager to the height of its tallest child.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 10826145)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 10826145);
            return;
        }
        int height = 0;
        int viewHeight;
        // Only children currently attached to the pager count, so pages the adapter has not
        // instantiated do not affect the height.
        for (int i = 0; i < getChildCount(); i ++) {
            View child = getChildAt(i);
            // UNSPECIFIED with size 0 lets each child report its natural height; the width spec
            // passes through unchanged.
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            viewHeight = child.getMeasuredHeight();
            if (viewHeight > height) {
                height = viewHeight;
            }
        }
        // For example, children measuring 120 and 300 px give EXACTLY 300; with no children the
        // pager gets EXACTLY 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
