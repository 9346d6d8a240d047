/*
 * Larger, centered variant of the default car cell. It reuses the small cell's estimate flow and
 * changes only how the result is laid out. init centers the failure container, partner row and car
 * image, and finds the surge divider. The parent's setEstimate then calls the overridden
 * setEstimateSize and setDyPrice, so the price is always 22sp and surge text goes into its own
 * tv_dy_price view with an optional divider. The loading spinner moves to an 18dp top margin and
 * uses a separate drawable.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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
public class UiDefaultCarCellViewBig extends UiDefaultCarCellViewSmall {

    /**
     * Static redirect handle passed to PatchProxy. When isSupport reports a redirect for a
     * method's key, accessDispatch handles the call, and in non-constructor methods the local body
     * is then skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UiDefaultCarCellViewBig(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1692024)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1692024);
        }
    }

    public UiDefaultCarCellViewBig(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14578793)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14578793);
        }
    }

    public UiDefaultCarCellViewBig(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1993712)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1993712);
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7354081)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7354081);
            return;
        }
        super.init(context);
        // Runs after super.init, which must leave ll_estimate_container and the other views used
        // below non-null. Each cast below throws ClassCastException unless that view or its layout
        // params are of the type named.
        v_dy_divide = this.ll_estimate_container.findViewById(IdRes.v_dy_divide);
        ((LinearLayout) ll_estimate_container_fail).setGravity(Gravity.CENTER_HORIZONTAL);
        ((FrameLayout.LayoutParams) ll_estimate_container_fail.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        // Zeroing the left margins keeps the horizontally centered image and company row from
        // being pushed to the right.
        ll_car_type_partner.setGravity(Gravity.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) iv_car_type_img_container.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) iv_car_type_img_container.getLayoutParams()).leftMargin = 0;
        ((LinearLayout.LayoutParams) ll_company.getLayoutParams()).leftMargin = 0;
    }

    @Override
    public void setDyPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3696864)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3696864);
            return;
        }
        // Surge text shows only above 100 percent. A dynamicPercent of 150 gives 1.5, formatted as
        // "1.5" and put in place of each # in dynamicTips, while 100 gives 1.0 and hides it.
        // Unlike the small cell, this writes to tv_dy_price and leaves tv_price_pre holding the
        // price tip.
        float thresholdRate = mCarCellItem.estimatePrice.dynamicPercent;
        if (thresholdRate != 0.0f && thresholdRate / 100.0f > 1) {
            tv_dy_price.setVisibility(View.VISIBLE);
            tv_dy_price.setText(mCarCellItem.estimatePrice.dynamicTips.
                replace("#", String.format("%.1f", mCarCellItem.estimatePrice.dynamicPercent / 100f)));
            // The divider shows only when surge text is visible and there is also a positive
            // reduce with a non-empty privilegeMaxTips.
            if (mCarCellItem.estimatePrice.reduce > 0 && !TextUtils.isEmpty(mCarCellItem.estimatePrice.privilegeMaxTips)) {
                v_dy_divide.setVisibility(View.VISIBLE);
            } else {
                v_dy_divide.setVisibility(View.GONE);
            }
        } else {
            // Both views are hidden explicitly, so a cell rebound without surge does not keep them
            // from an earlier estimate.
            tv_dy_price.setVisibility(View.GONE);
            v_dy_divide.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEstimateSize(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 9294322)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 9294322);
            return;
        }
        if (tv_price != null) {
            // The argument is ignored, so the size stays 22 whatever the price length, unlike the
            // middle cell.
            tv_price.setTextSize(22);
        }
    }

    @Override
    public int getEstimateRes() {
        // There is no PatchProxy check here, so a redirect cannot change the layout returned.
        return LayoutRes2.qcsc_layout_car_type_estimate_1;
    }

    @Override
    public int getFailEstimateRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6805273)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6805273);
        }
        return super.getFailEstimateRes();
    }

    @Override
    public void showEstimateLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 210676)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 210676);
            return;
        }
        super.showEstimateLoading();
        ((RelativeLayout.LayoutParams) iv_estimate_loading.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), 18);
        iv_estimate_loading.setImageResource(DrawableRes2.qcsc_estimate_loading_other_1);
    }
}
