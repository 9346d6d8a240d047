/*
 * Sizes the pager to its tallest child. Each child is measured with the pager's own width spec and
 * an unbounded height, and the largest height is kept. That height goes to the parent class as an
 * exact spec, so the height offered by the pager's own container is ignored and the pager can grow
 * past it.
 */
package com.meituan.android.phoenix.common.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.phoenix.common.main.v2.surrounding.NoScrollViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description：以子view中最大的测量高度作为自身高度
 */
public class NoScrollViewPagerWrapHeight extends NoScrollViewPager {
    /**
     * Static hook read by every PatchProxy.isSupport call in this class. When PatchProxy reports
     * support, accessDispatch runs instead, and where a return follows, the original body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public NoScrollViewPagerWrapHeight(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "50ca29487dd92ca554eca76c5b6ab907", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "50ca29487dd92ca554eca76c5b6ab907", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public NoScrollViewPagerWrapHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4d5f539dfa6c4ebac51abd33c3880bc9", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4d5f539dfa6c4ebac51abd33c3880bc9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "da0d0273213c7d46994b7c17f2d53f85", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "da0d0273213c7d46994b7c17f2d53f85", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Starts at zero, so a pager with no children is measured exactly 0 high; children
        // reporting 120, 300 and 80 give a spec of EXACTLY 300.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its full desired height rather than one capped by
            // the incoming height spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
