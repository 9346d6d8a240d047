/*
 * Connects a CouponListPresenter to the coupon list screen. setPresenter hands the list its
 * adapter, sends pull-to-refresh and taps on the invalid-coupons footer to the presenter, then
 * schedules executeBindings. That pass watches the presenter's refreshing and empty flags, so the
 * spinner and the empty hint follow them whenever either changes.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.coupon.CouponListPresenter;

/**
 * Binding of layout activity_coupon_list: the presenter's coupons in the list, its refreshing and
 * empty states, pull to refresh and the invalid-coupons footer.
 */
public class ActivityCouponListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView couponList;
    public final TextView emptyView;
    public final TextView invalidCouponView;
    private CouponListPresenter presenter;

    public ActivityCouponListBinding(View root) {
        super(root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        couponList = root.findViewById(R.id.coupon_list);
        emptyView = root.findViewById(R.id.tv_empty);
        invalidCouponView = root.findViewById(R.id.tv_invalid_coupon);
        couponList.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setPresenter(CouponListPresenter presenter) {
        this.presenter = presenter;
        couponList.setAdapter(presenter.adapter);
        // A user pull shows the layout's own spinner and calls refresh; the spinner stops only
        // once the presenter sets refreshing to false.
        refreshLayout.setOnRefreshListener(presenter::refresh);
        invalidCouponView.setOnClickListener(v -> presenter.onInvalidCouponsClick());
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, presenter.refreshing);
        updateRegistration(1, presenter.empty);
        refreshLayout.setRefreshing(presenter.refreshing.get());
        emptyView.setVisibility(presenter.empty.get() ? View.VISIBLE : View.GONE);
    }
}
