/*
 * Connects an InvalidCouponListPresenter to its list screen. setPresenter gives the list the
 * presenter's adapter and schedules a rebind; after that, the empty hint is shown or hidden each
 * time the presenter's empty flag changes. The list content itself comes from the adapter, not
 * from this binding.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.coupon.InvalidCouponListPresenter;

/**
 * Binding of layout activity_invalid_coupon_list: the presenter's coupons in the list and its
 * empty state.
 */
public class ActivityInvalidCouponListBinding extends ViewDataBinding {
    public final RecyclerView couponList;
    public final TextView emptyView;
    private InvalidCouponListPresenter presenter;

    public ActivityInvalidCouponListBinding(View root) {
        super(root);
        couponList = root.findViewById(R.id.coupon_list);
        emptyView = root.findViewById(R.id.tv_empty);
        couponList.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setPresenter(InvalidCouponListPresenter presenter) {
        this.presenter = presenter;
        couponList.setAdapter(presenter.adapter);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Slot 0 keeps a listener on the flag, so later changes rerun this method.
        updateRegistration(0, presenter.empty);
        emptyView.setVisibility(presenter.empty.get() ? View.VISIBLE : View.GONE);
    }
}
