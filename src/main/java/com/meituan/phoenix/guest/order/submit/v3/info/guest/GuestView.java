/*
 * Wraps the data-bound guest layout in a RelativeLayout, inflating it into this view and setting
 * the guest item's right icon to the delete drawable.
 */
package com.meituan.phoenix.guest.order.submit.v3.info.guest;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewSubmitOrderGuestV3Binding;

public class GuestView extends RelativeLayout {

    private PhxViewSubmitOrderGuestV3Binding binding;

    public GuestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_guest_v3, this, true);
        binding.guestItemView.setItemRightDrawableId(R.drawable.phx_ic_submit_order_delete_choosed_checker);
    }

    /**
     * The model is handed to the binding, which fills the bound layout from it.
     */
    public void setViewModel(GuestViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
