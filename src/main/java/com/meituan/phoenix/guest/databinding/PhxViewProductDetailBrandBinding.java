/*
 * Shows a BrandViewModel: each rebind watches visible, name and desc, hides the whole root when
 * visible is false and writes the name and description, while setViewModel stores the model and
 * triggers the first rebind.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.brand.BrandViewModel;

/** Binding of layout phx_view_product_detail_brand: the host's brand, shown only when there is one. */
public class PhxViewProductDetailBrandBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView descView;
    private BrandViewModel viewModel;

    public PhxViewProductDetailBrandBinding(View root) {
        super(root);
        nameView = root.findViewById(R.id.tv_brand_name);
        descView = root.findViewById(R.id.tv_brand_desc);
    }

    public void setViewModel(BrandViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.visible);
        updateRegistration(1, viewModel.name);
        updateRegistration(2, viewModel.desc);
        // GONE rather than INVISIBLE, so a hidden brand block takes no space; the texts below are
        // still written, so flipping visible to true shows current values at once.
        getRoot().setVisibility(viewModel.visible.get() ? View.VISIBLE : View.GONE);
        nameView.setText(viewModel.name.get());
        descView.setText(viewModel.desc.get());
    }
}
