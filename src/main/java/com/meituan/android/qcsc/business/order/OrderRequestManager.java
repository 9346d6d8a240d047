package com.meituan.android.qcsc.business.order;

import android.app.Activity;

import com.meituan.android.qcsc.business.network.common.RequestCallback;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The requests of a running order's page: its trip state and its cancel; a cancel in flight can be
 * dropped, and all are dropped when the page goes.
 */
public final class OrderRequestManager {
    private static final OrderRequestManager INSTANCE = new OrderRequestManager();
    private CompositeSubscription requests = new CompositeSubscription();
    private Subscription cancelRequest;

    private OrderRequestManager() {
    }

    public static OrderRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestTripInfo(String orderId, Activity activity, RequestCallback<TripInfo> callback) {
        requests.add(OrderManager.service().getOrderState(orderId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0L, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback.subscriber()));
    }

    /** Cancels the order; its answer (the order's pay status) goes to the callback. */
    public void cancelOrder(String orderId, Activity activity, RequestCallback<Integer> callback) {
        cancelRequest = OrderManager.service().cancelOrder(orderId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback.subscriber());
        requests.add(cancelRequest);
    }

    /** Drops the cancel in flight, if any. */
    public void cancelRequest() {
        if (cancelRequest != null) {
            requests.remove(cancelRequest);
            cancelRequest = null;
        }
    }

    /** Drops every request in flight. */
    public void release() {
        requests.unsubscribe();
        requests = new CompositeSubscription();
        cancelRequest = null;
    }
}
