/*
 * Shows a journey's ProductInfoViewModel: title and layout are watched and copied into two text
 * views, and setViewModel stores the model and schedules the first rebind.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.productinfo.ProductInfoViewModel;

/** Binding of layout view_journey_detail_base_info: the listing's title and layout. */
public class ProductInfoBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView layoutView;
    private ProductInfoViewModel viewModel;

    public ProductInfoBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tv_product_title);
        layoutView = root.findViewById(R.id.tv_product_layout);
    }

    /**
     * Must come before any rebind, because executeBindings reads viewModel unchecked.
     */
    public void setViewModel(ProductInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Watching both fields means a change to either one reruns this method, which rewrites
        // both views from current values.
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.layout);
        titleView.setText(viewModel.title.get());
        layoutView.setText(viewModel.layout.get());
    }
}
