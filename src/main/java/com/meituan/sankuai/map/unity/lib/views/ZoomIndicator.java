/*
 * A centred row of dot indicators for a ViewPager. The selected dot uses the theme's selected
 * drawable and scales in horizontally. addPagerData creates one ImageView per page, marks the
 * initial dot, and registers this view as the pager's page-change listener. After that,
 * onPageSelected maps the position onto the dot count, and viewPagerSelected restores the previous
 * dot and highlights the new one. mLastPosition carries the selection between calls, and mCount
 * must be set by addPagerData before any selection arrives.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.Drawables;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;

@Keep
public class ZoomIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mCount;
    public Context mContext;
    public int mLastPosition;
    public int mLeftMargin;

    /**
     * Delegates through the three-argument constructor, which sets the count, context and spacing.
     */
    public ZoomIndicator(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15402392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15402392);
        }
    }

    /**
     * Restores the previous dot to the plain circle at full scale, but only if mLastPosition is
     * non-negative and that child exists. Then it themes the new dot and animates its scaleX from
     * 0.5 to 1 over 100 ms.
     */
    private void viewPagerSelected(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11513987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11513987);
            return;
        }
        int i2 = this.mLastPosition;
        if (i2 >= 0) {
            View childAt = getChildAt(i2);
            if (childAt != null) {
                childAt.setBackground(getResources().getDrawable(Drawables.indicator_circle));
                childAt.setScaleX(1.0f);
            }
        }
        // getChildAt returns null for an out-of-range index, so such a position only restores the
        // old dot. mLastPosition is still updated to it.
        View childAt2 = getChildAt(i);
        if (childAt2 != null) {
            childAt2.setBackgroundResource(ThemeManager.getInstance().getThemeForContext(getContext()).getSelectedIndicatorDrawable());
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(childAt2, "scaleX", new float[]{0.5f, 1.0f});
            ofFloat.setDuration(100);
            ofFloat.start();
        }
        this.mLastPosition = i;
    }

    /**
     * i is the page count and i2 the initially selected index. Existing children are not removed,
     * so each call appends another set of dots and another listener.
     */
    public void addPagerData(ViewPager viewPager, int i, int i2) {
        ImageView imageView;
        Object[] objArr = {viewPager, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7923456)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7923456);
        } else if (viewPager != null) {
            this.mLastPosition = i2;
            this.mCount = i;
            for (int i3 = 0; i3 < i; i3++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                // Every dot gets a left margin, and the last one also gets a right margin. With 3
                // dots and 8 dp spacing, that gives 8 dp at both outer edges and between
                // neighbours.
                if (i3 == i - 1) {
                    layoutParams.setMargins(this.mLeftMargin, 0, this.mLeftMargin, 0);
                } else {
                    layoutParams.setMargins(this.mLeftMargin, 0, 0, 0);
                }
                if (i3 == i2) {
                    imageView = new ImageView(this.mContext);
                    imageView.setBackgroundResource(ThemeManager.getInstance().getThemeForContext(getContext()).getSelectedIndicatorDrawable());
                } else {
                    imageView = new ImageView(this.mContext);
                    imageView.setBackground(getResources().getDrawable(Drawables.indicator_circle));
                }
                imageView.setLayoutParams(layoutParams);
                addView(imageView);
            }
            // Registering after the loop means selection events only arrive once all dots exist.
            viewPager.addOnPageChangeListener(this);
        }
    }

    public ZoomIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2322547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2322547);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15474467)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15474467);
            return;
        }
        // The modulo maps positions past the count back onto the dots, so position 7 with 3 dots
        // selects dot 1. An mCount of 0 throws ArithmeticException.
        viewPagerSelected(i % this.mCount);
    }

    public ZoomIndicator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6596970)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6596970);
            return;
        }
        this.mCount = 0;
        this.mContext = context;
        // Converts the 8 dp spacing to pixels once. Gravity 17 is CENTER, which centres the row of
        // dots.
        this.mLeftMargin = DensityUtils.dp2px(getContext(), 8.0f);
        setGravity(17);
    }
}
