/*
 * Shows a product detail info block from a BaseInfoViewModel. setViewModel stores the model and
 * asks for a rebind. executeBindings registers the three observable fields and writes the title
 * plus a two-line description built from layout and location.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information.BaseInfoViewModel;

/** Binding of layout phx_view_product_detail_base_info_v2: the block's title and its description. */
public class BaseInfoBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView descView;
    private BaseInfoViewModel viewModel;

    public BaseInfoBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tv_detail_block_title);
        descView = root.findViewById(R.id.tv_detail_block_desc);
    }

    public void setViewModel(BaseInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each field gets its own slot, 0 to 2, so a change in any of them schedules this method
        // again.
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.layout);
        updateRegistration(2, viewModel.location);
        titleView.setText(viewModel.title.get());
        // Layout and location are joined by a newline, so "2 rooms" and "Downtown" show as two
        // lines. A null value appears as the text null.
        descView.setText(viewModel.layout.get() + "\n" + viewModel.location.get());
    }
}
