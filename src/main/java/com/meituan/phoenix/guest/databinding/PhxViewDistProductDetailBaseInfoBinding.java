/*
 * Shows a HotelBaseInfoViewModel in two text views: setViewModel stores the model and schedules a
 * rebind, and executeBindings watches the model's title and desc and copies their current values
 * into the views.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.information.HotelBaseInfoViewModel;

/** Binding of layout phx_view_dist_product_detail_base_info: the block's title and its description. */
public class PhxViewDistProductDetailBaseInfoBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView descView;
    private HotelBaseInfoViewModel viewModel;

    public PhxViewDistProductDetailBaseInfoBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tv_detail_block_title);
        descView = root.findViewById(R.id.tv_detail_block_desc);
    }

    /**
     * Must be called before any rebind, since executeBindings reads viewModel without a null
     * check.
     */
    public void setViewModel(HotelBaseInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Ids 0 and 1 tie each observable to this binding, so a later change to either one reruns
        // this method.
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.desc);
        titleView.setText(viewModel.title.get());
        descView.setText(viewModel.desc.get());
    }
}
