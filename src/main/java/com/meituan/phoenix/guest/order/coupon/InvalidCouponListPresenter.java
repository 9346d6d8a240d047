/*
 * Mirrors the valid-coupon presenter for used and expired coupons. It fetches one page of up to
 * 100 rows from getInvalidCouponList into its own CouponListAdapter, raises refreshing during the
 * request, and sets empty from the adapter's count afterwards.
 */
package com.meituan.phoenix.guest.order.coupon;

import android.databinding.ObservableBoolean;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.order.coupon.bean.CouponListBean;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's used and expired coupons, first page, from the coupon service.
 */
public class InvalidCouponListPresenter {
    public final InvalidCouponListActivity activity;
    public final CouponListAdapter adapter = new CouponListAdapter();
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableBoolean empty = new ObservableBoolean(false);

    public InvalidCouponListPresenter(InvalidCouponListActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        refreshing.set(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNow", "1");
        params.put("pageSize", "100");
        // bindToLifecycle unsubscribes with the activity's lifecycle, so show is not called once
        // the screen is gone; errors go to show with null, which empties the list.
        PhoenixApplication.getInstance().component.getRetrofit().create(CouponService.class).getInvalidCouponList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<CouponListBean>bindToLifecycle())
                .subscribe(this::show, error -> show(null));
    }

    /**
     * A null bean or list clears the rows, and empty follows the adapter's count.
     */
    void show(CouponListBean bean) {
        refreshing.set(false);
        adapter.setItems(bean == null ? null : bean.list);
        empty.set(adapter.getItemCount() == 0);
    }
}
