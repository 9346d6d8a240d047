/*
 * Shows a listing's title and number text from a ProductInfoViewModel in two text views,
 * registering both fields so a later change runs executeBindings again. A null title from the
 * model reaches setText as null, which leaves the view empty.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.product.ProductInfoViewModel;

/** Binding of layout phx_view_host_order_detail_product_info: the listing's title and number. */
public class ProductInfoBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView productIdText;
    private ProductInfoViewModel viewModel;

    public ProductInfoBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.tv_product_title);
        productIdText = root.findViewById(R.id.tv_product_id);
    }

    public void setViewModel(ProductInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.productId);
        titleText.setText(viewModel.title.get());
        productIdText.setText(viewModel.productId.get());
    }
}
