/*
 * A LinearLayout that hides itself when its content does not fit the space offered. When either
 * flag is on and the width is constrained, onMeasure first measures the children with no limits to
 * learn their natural size. It then sets the view GONE or VISIBLE by comparing that size with the
 * offered size, and measures again with the real specs. The flags come from XML attributes in the
 * three-argument constructor, which the shorter constructors delegate to, or from the setters.
 */
package com.dianping.pioneer.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dianping.pioneer.ResourceStyleable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoHideLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoHideLinearLayout(Context context) {
        this(context, null);
        // Java runs this(...) first, so full construction, including reading the attributes,
        // finishes before this patch check.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2806279)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2806279);
            return;
        }
    }

    public AutoHideLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6622122)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6622122);
            return;
        }
    }

    public AutoHideLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14351497)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14351497);
            return;
        }
        autoHideHorizontal = false;
        autoHideVertical = false;
        if (attrs == null)
            return;
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceStyleable.AutoHideLinearLayout);
        if (array != null) {
            autoHideHorizontal = array.getBoolean(ResourceStyleable.AutoHideLinearLayout_autoHideHorizontal, false);
            autoHideVertical = array.getBoolean(ResourceStyleable.AutoHideLinearLayout_autoHideVertical, false);
            array.recycle();
        }
    }

    public boolean autoHideHorizontal;
    public boolean autoHideVertical;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 12063992)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 12063992);
            return;
        }
        // A width mode of UNSPECIFIED gives no limit to compare against, so the current visibility
        // is left as it is.
        if ((autoHideHorizontal || autoHideVertical) && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // A spec of 0 is UNSPECIFIED with size 0, so the children report their natural size.
            // Example: content that needs 320px in a 300px width gets a measured width of 320,
            // which is more than 300, so the view goes GONE.
            super.onMeasure(0, 0);
            if (autoHideHorizontal) {
                if (MeasureSpec.getSize(widthMeasureSpec) >= getMeasuredWidth())
                    setVisibility(View.VISIBLE);
                else
                    setVisibility(View.GONE);
            }
            // With both on, a layout already hidden for its width stays hidden.
            if (autoHideVertical && (!autoHideHorizontal || getVisibility() == View.VISIBLE)) {
                // An unconstrained height always counts as fitting.
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) >= getMeasuredHeight())
                    setVisibility(View.VISIBLE);
                else
                    setVisibility(View.GONE);

            }
        }
        // Measures again with the real specs, so the final size obeys the parent's constraints
        // rather than the natural size found above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the flag and requests no layout, so the change applies at the next measure pass.
     */
    public void setAutoHideHorizontal(boolean autoHideHorizontal) {
        this.autoHideHorizontal = autoHideHorizontal;
    }

    public void setAutoHideVertical(boolean autoHideVertical) {
        this.autoHideVertical = autoHideVertical;
    }
}
