/*
 * Drives the discount list screen from a DiscountViewModel. setViewModel attaches the model's
 * adapter, routes pull to refresh to loadData and requests a rebind. executeBindings then follows
 * the refreshing and empty flags, so the spinner and the empty message track the model. It also
 * sets the title from getTitleName.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.discount.DiscountViewModel;

/**
 * Binding of layout activity_discount_list: the view model's discounts in the list, its title,
 * refreshing and empty states, and pull to refresh.
 */
public class DiscountListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView discountList;
    public final TextView titleView;
    public final TextView emptyView;
    private DiscountViewModel viewModel;

    public DiscountListBinding(View root) {
        super(root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        discountList = root.findViewById(R.id.discount_list);
        titleView = root.findViewById(R.id.tv_title);
        emptyView = root.findViewById(R.id.tv_empty);
    }

    public void setViewModel(DiscountViewModel viewModel) {
        this.viewModel = viewModel;
        discountList.setAdapter(viewModel.adapter);
        // Each pull calls loadData. The spinner keeps turning until the model sets refreshing back
        // to false, which executeBindings passes to setRefreshing.
        refreshLayout.setOnRefreshListener(viewModel::loadData);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.refreshing);
        updateRegistration(1, viewModel.empty);
        // The title is not observable, so it is read again on each bind, for example whenever
        // refreshing or empty changes.
        titleView.setText(viewModel.getTitleName());
        refreshLayout.setRefreshing(viewModel.refreshing.get());
        // GONE rather than INVISIBLE, so a non-empty list can use the space the message would
        // take.
        emptyView.setVisibility(viewModel.empty.get() ? View.VISIBLE : View.GONE);
    }
}
