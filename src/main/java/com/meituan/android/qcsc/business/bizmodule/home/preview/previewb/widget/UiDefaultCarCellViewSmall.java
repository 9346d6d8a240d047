/*
 * Car cell that turns an estimate into price text, a surge prefix and click handling. showEstimate
 * calls setEstimate, which writes the prefix and formats aboutFee. It sizes the text through the
 * overridable setEstimateSize, then applies setFavourPrice and setDyPrice in that order.
 * Subclasses change the layout by overriding these hooks. selectEstimate toggles the selected
 * look, the detail arrow and which action a tap on the price unit or arrow triggers.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.business.util.PriceFormatter;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class UiDefaultCarCellViewSmall extends UiBaseCarCellView {

    /**
     * Static redirect handle for PatchProxy. A method whose key is supported is run by
     * accessDispatch instead, and non-constructor methods then return without running their own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UiDefaultCarCellViewSmall(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10806292)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10806292);
        }
    }

    public UiDefaultCarCellViewSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16224663)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16224663);
        }
    }

    public UiDefaultCarCellViewSmall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4177287)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4177287);
        }
    }

    @Override
    public void showEstimate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15707060)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15707060);
            return;
        }
        super.showEstimate();
        // Fills the price views after the parent's showEstimate work has run.
        setEstimate();
    }

    private void setClickEstimate(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4206879)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4206879);
            return;
        }
        // The flag is the inverse of selection. selectEstimate passes false for a selected cell,
        // so taps on the unit or arrow open toEstimate. It passes true for an unselected cell, so
        // those taps go to handlerClick. Each call replaces both listeners.
        if (!enable) {
            tv_price_unit.setOnClickListener(v -> toEstimate());
            iv_estimate_arrow.setOnClickListener(v -> toEstimate());
        } else {
            tv_price_unit.setOnClickListener(v -> handlerClick());
            iv_estimate_arrow.setOnClickListener(v -> handlerClick());
        }
    }

    @Override
    public void selectEstimate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12608005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12608005);
            return;
        }
        super.selectEstimate();
        tv_price.setSelected(isSelected);
        tv_price_unit.setSelected(isSelected);
        if (isSelected) {
            // The arrow shows only on a selected cell whose estimate has a non-empty skipUrl.
            // INVISIBLE rather than GONE keeps its space, so the price does not shift.
            if (mCarCellItem != null && mCarCellItem.estimatePrice != null && !TextUtils
                .isEmpty(mCarCellItem.estimatePrice.skipUrl)) {
                iv_estimate_arrow.setVisibility(View.VISIBLE);
            } else {
                iv_estimate_arrow.setVisibility(View.INVISIBLE);
            }
            setClickEstimate(false);
        } else {
            iv_estimate_arrow.setVisibility(View.INVISIBLE);
            setClickEstimate(true);
        }
    }

    public void setDyPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14346753)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14346753);
            return;
        }
        float thresholdRate = mCarCellItem.estimatePrice.dynamicPercent;
        // Only a dynamicPercent above 100 counts: 130 becomes 1.3, is formatted as "1.3" and
        // replaces every # in dynamicTips. Otherwise nothing changes, so tv_price_pre keeps the
        // price tip that setEstimate wrote before calling this.
        if (thresholdRate != 0.0f && thresholdRate / 100.0f > 1) {
            tv_price_pre.setVisibility(View.VISIBLE);
            tv_price_pre.setText(mCarCellItem.estimatePrice.dynamicTips.
                replace("#", String.format("%.1f", mCarCellItem.estimatePrice.dynamicPercent / 100f)));
        }

    }

    public void setEstimate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5391989)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5391989);
            return;
        }
        tv_taxi_estimate.setVisibility(View.GONE);
        rl_other_estimate.setVisibility(View.VISIBLE);
        // The price tip is written first because setDyPrice, called last, may overwrite it with
        // surge text.
        tv_price_pre.setText(mPriceTip);
        String str = PriceFormatter.format(mCarCellItem.estimatePrice.aboutFee);
        // A fee formatted as "0.0" is shown as "0".
        if ("0.0".equals(str)) {
            str = "0";
        }
        tv_price.setText(str);
        // Called with the final string so that subclasses can size the text by its length, as the
        // middle cell does.
        setEstimateSize(str);
        tv_price.setTypeface(FontUtils.getPriceTypeface(getContext()));
        tv_price_unit.setText(mPriceUnit);
        setFavourPrice();
        // Like the aboutFee read above, this assumes that mCarCellItem and its estimatePrice are
        // set.
        setDyPrice();
    }

    @Override
    public void showEstimateLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6484299)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6484299);
            return;
        }
        super.showEstimateLoading();
        ((RelativeLayout.LayoutParams) iv_estimate_loading.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), 14);
        iv_estimate_loading.setImageResource(DrawableRes2.qcsc_estimate_loading_other);
    }
}
