/*
 * Larger, centered taxi car cell built on the small taxi cell, with the same layout changes as the
 * default big cell. init centers the failure container, partner row and car image, zeroes their
 * left margins and finds the surge divider. The price text is fixed at 22sp. The loading spinner
 * gets a 20dp top margin and its own drawable.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class UiTaxiCarCellViewBig extends UiTaxiCarCellViewSmall {

    /**
     * Static redirect handle for PatchProxy. A supported method key hands the call to
     * accessDispatch, which replaces the body in each non-constructor method that checks it;
     * getEstimateRes has no such check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UiTaxiCarCellViewBig(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8097845)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8097845);
        }
    }

    public UiTaxiCarCellViewBig(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9258956)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9258956);
        }
    }

    public UiTaxiCarCellViewBig(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14787544)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14787544);
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16280726)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16280726);
            return;
        }
        super.init(context);
        // Reads views after super.init, which must have set them. Each cast below throws
        // ClassCastException if the view or its layout params are of another type.
        v_dy_divide = this.ll_estimate_container.findViewById(IdRes.v_dy_divide);
        ((LinearLayout) ll_estimate_container_fail).setGravity(Gravity.CENTER_HORIZONTAL);
        ((FrameLayout.LayoutParams) ll_estimate_container_fail.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        // Zeroed left margins keep the horizontally centered image and company row from being
        // pushed to the right.
        ll_car_type_partner.setGravity(Gravity.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) iv_car_type_img_container.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) iv_car_type_img_container.getLayoutParams()).leftMargin = 0;
        ((LinearLayout.LayoutParams) ll_company.getLayoutParams()).leftMargin = 0;
    }

    @Override
    public void setEstimateSize(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 4085908)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 4085908);
            return;
        }
        if (tv_price != null) {
            // The price string is ignored, so every price is shown at 22sp.
            tv_price.setTextSize(22);
        }
    }

    @Override
    public int getEstimateRes() {
        // There is no PatchProxy check, so this layout is returned whatever redirect is installed.
        return LayoutRes2.qcsc_layout_car_type_estimate_1;
    }

    @Override
    public int getFailEstimateRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4948204)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4948204);
        }
        // Keeps the inherited failure layout.
        return super.getFailEstimateRes();
    }

    @Override
    public void showEstimateLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13321246)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13321246);
            return;
        }
        super.showEstimateLoading();
        ((RelativeLayout.LayoutParams) iv_estimate_loading.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), 20);
        iv_estimate_loading.setImageResource(DrawableRes2.qcsc_estimate_loading_other_1);
    }
}
