/*
 * Economy taxi car cell built on the base car cell view. It shows the taxi price tip in its own
 * text view, hides the other-estimate block, and gives the loading spinner a taxi-specific image
 * and offset. showEstimate runs the base logic and then setEstimate, which fills the text and
 * calls setFavourPrice. selectEstimate mirrors the selected flag onto the taxi text and routes
 * taps on the estimate and discount views to handlerClick. Each method first offers the call to
 * PatchProxy and skips its own body if a redirect takes it.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description:
 * 经济档出租车 view
 */
@Keep
public class UiTaxiCarCellViewSmall extends UiBaseCarCellView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void selectEstimate(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16261210)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16261210);
            return;
        }
        super.selectEstimate();
        // This runs after the base selection logic, so the taxi text mirrors isSelected as it
        // stands once that logic has finished.
        tv_taxi_estimate.setSelected(isSelected);
        rl_other_estimate.setOnClickListener(view -> handlerClick());
        tv_favourable_price.setOnClickListener(view -> handlerClick());
        // Only ll_favourable_price is null-checked before a listener is attached;
        // rl_other_estimate and tv_favourable_price are dereferenced directly.
        if (ll_favourable_price != null) {
            ll_favourable_price.setOnClickListener(view -> handlerClick());
        }
    }

    public void setEstimate(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 560807)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 560807);
            return;
        }
        // Shows the taxi text and hides the other-estimate block, so only one of the two is
        // visible. mPriceTip is shown as-is, and setFavourPrice handles the discount part.
        tv_taxi_estimate.setVisibility(VISIBLE);
        rl_other_estimate.setVisibility(GONE);
        tv_taxi_estimate.setText(mPriceTip);
        setFavourPrice();
    }

    @Override
    public void showEstimate(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5487354)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5487354);
            return;
        }
        super.showEstimate();
        setEstimate();
    }

    @Override
    public void showEstimateLoading(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5565262)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5565262);
            return;
        }
        super.showEstimateLoading();
        ((RelativeLayout.LayoutParams) iv_estimate_loading.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), 20);
        iv_estimate_loading.setImageResource(DrawableRes2.qcsc_estimate_loading_taxi);
    }

    public UiTaxiCarCellViewSmall(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10258847)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10258847);
        }
    }

    public UiTaxiCarCellViewSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14044869)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14044869);
        }
    }

    public UiTaxiCarCellViewSmall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13221408)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13221408);
        }
    }
}
