/*
 * Shows a nightly price and the chosen stay from a DatePriceViewModel, and makes the whole item a
 * tap target. setViewModel sets the root's click listener and requests a rebind. executeBindings
 * registers price and stay and copies them into the views.
 */
package com.meituan.phoenix.guest.databinding;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice.DatePriceViewModel;

/** Binding of layout phx_listitem_product_detail_date_price: the nightly price and the stay; a tap picks the stay. */
public class PhxListitemProductDetailDatePriceBinding extends ViewDataBinding {
    public final TextView priceView;
    public final TextView stayView;
    private DatePriceViewModel viewModel;

    public PhxListitemProductDetailDatePriceBinding(View root) {
        super(root);
        priceView = root.findViewById(R.id.tv_detail_price);
        stayView = root.findViewById(R.id.tv_detail_stay);
    }

    public void setViewModel(final DatePriceViewModel viewModel) {
        this.viewModel = viewModel;
        // The view's context is cast to Activity, so the item must be inflated with an activity
        // context. A wrapping context such as a theme wrapper would make the cast fail at tap
        // time.
        getRoot().setOnClickListener(v -> viewModel.pickStay((Activity) v.getContext()));
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.price);
        updateRegistration(1, viewModel.stay);
        priceView.setText(viewModel.price.get());
        stayView.setText(viewModel.stay.get());
    }
}
