/*
 * Middle-tier taxi car cell. It reuses the big cell's behaviour and changes only the estimate
 * area: it uses its own estimate layout and shrinks the price text as the price string grows. Each
 * method first asks PatchProxy whether a redirect is registered for its numeric id. When one is,
 * the call is handed over and the rest of the body is skipped.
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

/**
 * @Description:
 * 中档 view
 */
@Keep
public class UiTaxiCarCellViewMiddle extends UiTaxiCarCellViewBig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setEstimateSize(String price){
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, 4129355)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, 4129355);
            return;
        }
        // Only the text size changes here, and the superclass version is not called. The size
        // steps down with string length: "99" gives 22, "1234.5" (6 chars) gives 20, and "12345.6"
        // (7 chars) gives 18. The length is read whenever tv_price exists, so price has to be
        // non-null then.
        if (tv_price != null) {
            if (price.length() >= 7) {
                tv_price.setTextSize(18);
            } else if (price.length() >= 6) {
                tv_price.setTextSize(20);
            } else {
                tv_price.setTextSize(22);
            }
        }
    }

    public UiTaxiCarCellViewMiddle(@NonNull Context context) {
        // The superclass constructor has already built the view before the patch check runs.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4774335)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4774335);
        }
    }

    public UiTaxiCarCellViewMiddle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13006101)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13006101);
        }
    }

    public UiTaxiCarCellViewMiddle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 12348377)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 12348377);
        }
    }

    @Override
    public int getEstimateRes() {
        // Returns a fixed estimate layout in place of the one the big cell would supply.
        return LayoutRes2.qcsc_layout_car_type_estimate_1;
    }

    @Override
    public int getFailEstimateRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16596481)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16596481);
        } else {
            // Falls through to the big cell's failure layout unchanged.
            return super.getFailEstimateRes();
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1763617)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1763617);
            return;
        }
        // Initialisation is entirely the superclass's, and this override only adds the patch hook.
        super.init(context);
    }
}
