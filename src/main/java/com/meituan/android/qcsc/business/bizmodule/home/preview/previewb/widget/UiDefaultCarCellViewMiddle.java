/*
 * Middle-sized default car cell. It keeps the big cell's centered layout, surge handling and
 * loading style, and only scales the price text by length. The inherited setEstimate passes the
 * formatted price string to setEstimateSize, which picks 18, 20 or 22sp so that longer prices fit.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class UiDefaultCarCellViewMiddle extends UiDefaultCarCellViewBig{

    /**
     * Redirect handle that PatchProxy checks before each method body here runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UiDefaultCarCellViewMiddle(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9901136)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9901136);
        }
    }

    public UiDefaultCarCellViewMiddle(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1086362)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1086362);
        }
    }

    public UiDefaultCarCellViewMiddle(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5119213)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5119213);
        }
    }

    @Override
    public void setEstimateSize(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15614164)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15614164);
            return;
        }
        if (tv_price != null) {
            // str must be non-null, since its length is read. Tracing the thresholds: "12345.6" (7
            // characters) gets 18sp, "1234.5" (6) gets 20sp, and "35" gets 22sp, the fixed size
            // the big cell always uses.
            if (str.length() >= 7) {
                tv_price.setTextSize(18);
            } else if (str.length() >= 6) {
                tv_price.setTextSize(20);
            } else {
                tv_price.setTextSize(22);
            }
        }
    }

    @Override
    public int getEstimateRes() {
        // Same estimate layout as the big cell, returned without a PatchProxy check.
        return LayoutRes2.qcsc_layout_car_type_estimate_1;
    }

    @Override
    public int getFailEstimateRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16065692)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16065692);
        }
        // Falls through to the failure layout inherited from the ancestors.
        return super.getFailEstimateRes();
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7880525)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7880525);
            return;
        }
        // Adds nothing to the big cell's init beyond the redirect check.
        super.init(context);
    }
}
