/*
 * Requests one page of up to 100 valid coupons, binds the result into its adapter, and drives the
 * screen's refreshing and empty flags. A failed request goes through the same path as an empty
 * result, so errors also show the empty view. The subscription follows the activity's lifecycle
 * through bindToLifecycle, and the footer action opens the invalid-coupon screen.
 */
package com.meituan.phoenix.guest.order.coupon;

import android.databinding.ObservableBoolean;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.order.coupon.bean.CouponListBean;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's valid coupons, first page, from the coupon service; an empty list shows the empty
 * view. The footer opens the invalid coupons.
 */
public class CouponListPresenter {
    public final CouponListActivity activity;
    public final CouponListAdapter adapter = new CouponListAdapter();
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableBoolean empty = new ObservableBoolean(false);

    public CouponListPresenter(CouponListActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        // Raised before the request and lowered in show on both success and error.
        refreshing.set(true);
        request().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<CouponListBean>bindToLifecycle())
                .subscribe(this::show, error -> show(null));
    }

    /**
     * Only page 1 is asked for, so at most 100 coupons are ever listed.
     */
    Observable<CouponListBean> request() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNow", "1");
        params.put("pageSize", "100");
        return PhoenixApplication.getInstance().component.getRetrofit().create(CouponService.class).getValidCouponList(params);
    }

    void show(CouponListBean bean) {
        refreshing.set(false);
        adapter.setItems(bean == null ? null : bean.list);
        // Read from the adapter after setItems, so a null bean, a null list and an empty list all
        // count as empty.
        empty.set(adapter.getItemCount() == 0);
    }

    /**
     * Reissues the same first-page request through loadData.
     */
    public void refresh() {
        loadData();
    }

    public void onInvalidCouponsClick() {
        InvalidCouponListActivity.start(activity);
    }
}
