/*
 * Wraps the data-bound insurance layout in a RelativeLayout, inflating it into this view when it
 * is constructed.
 */
package com.meituan.phoenix.guest.order.submit.v3.info.insure;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewSubmitOrderInsureV3Binding;

public class InsureView extends RelativeLayout {
    private PhxViewSubmitOrderInsureV3Binding binding;

    public InsureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_insure_v3, this, true);
    }

    /**
     * Handing the model to the binding lets the layout's bound expressions read from it.
     */
    public void setViewModel(InsureViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
