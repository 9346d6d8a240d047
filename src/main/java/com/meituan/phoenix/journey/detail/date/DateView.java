/*
 * Custom FrameLayout that inflates the journey-detail date layout into itself through data binding
 * and hands a DateViewModel to that binding.
 */
package com.meituan.phoenix.journey.detail.date;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewJourneyDetailDateViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日期视图
 */

public class DateView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewJourneyDetailDateViewBinding binding;

    /**
     * Inflating with attachToParent set to true adds the layout as a child of this FrameLayout, so
     * no addView call is needed.
     */
    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_journey_detail_date_view, this, true);
    }

    /**
     * The layout's binding expressions read their values from the model given here.
     */
    public void setViewModel(DateViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 25966, new Class[]{DateViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 25966, new Class[]{DateViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
        }
    }
}
