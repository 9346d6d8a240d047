/*
 * ViewGroup that lays children left to right and wraps to a new row when the next child would pass
 * the available width, leaving mLinePadding pixels between rows. onMeasure measures every child
 * unconstrained and counts rows, then takes the row height from the first child alone. onLayout
 * repeats the same running-width rule to place each child, using that child's own height.
 * mLinePadding comes from the line_padding attribute when the view is created with attributes.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.Styleable;

@Keep
public class FlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Vertical gap in pixels between rows; stays 0 when no attributes are given.
     */
    public int mLinePadding;

    public FlowLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3444570)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3444570);
        }
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 648266)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 648266);
            return;
        }

        getAttrs(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6762460)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6762460);
            return;
        }

        getAttrs(context, attrs);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12626683)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12626683);
            return;
        }

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.FlowLayout);
            // Defaults to 0 when line_padding is absent; recycle returns the TypedArray once the
            // value is read.
            mLinePadding = attributes.getDimensionPixelSize(Styleable.FlowLayout_line_padding, 0);
            attributes.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, 11821212)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, 11821212);
            return;
        }
        int count = getChildCount();
        // 当前ViewGroup的宽度
        int row = r - l;

        int width = 0;
        int line = 0;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // A child wider than the row is clamped to the row width, so it takes a row alone
                // and is laid out narrower than it measured.
                int childw = child.getMeasuredWidth();
                if (childw > row) {
                    childw = row;
                }
                int childh = child.getMeasuredHeight();
                width = width + childw;
                int height = (childh + mLinePadding) * line + childh;
                // 超出当前行宽度则换行
                if (width > row) {
                    ++line;
                    height = (childh + mLinePadding) * line + childh;
                    width = childw;
                }
                child.layout(width - childw, height - childh, width, height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 13907171)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 13907171);
            return;
        }
        int count = getChildCount();
        int line = 1;
        int lengh = 0;
        int mywidth = View.MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs, so each child reports its preferred size
            // regardless of what this parent offers.
            child.measure(0, 0);
            int childw = child.getMeasuredWidth();
            if (childw > mywidth) {
                childw = mywidth;
            }
            lengh = lengh + childw;
            // Same wrapping rule as onLayout: a child that pushes the running length past the
            // width starts a new row and becomes that row's length.
            if (lengh > mywidth) {
                ++line;
                lengh = childw;
            }
        }
        int nheight = 0;
        if (count != 0) {
            // Height is rows times the first child's height, plus the gaps between rows, plus
            // bottom padding. Example: 3 rows of 40, mLinePadding 10 and bottom padding 8 give
            // 120+20+8 = 148.
            nheight = getChildAt(0).getMeasuredHeight() * line + (line - 1) * mLinePadding + getPaddingBottom();
        } else {
            nheight = 0;
        }
        // Width is the size from the width spec whatever its mode, so the group always claims the
        // full offered width.
        setMeasuredDimension(mywidth, nheight);
    }
}
