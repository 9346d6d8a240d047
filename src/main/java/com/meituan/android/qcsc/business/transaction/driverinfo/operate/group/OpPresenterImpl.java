/*
 * Fetches an order's driver-card operations and drives the OperateView through loading, then the
 * list or a failure. attachView must come first, and a load without a view does nothing. At most
 * one request is held at a time. stop cancels it and drops the view, so attachView is needed again
 * before the next load.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo.operate.group;

import android.text.TextUtils;

import com.meituan.android.qcsc.business.transaction.api.ITransactionService;
import com.meituan.android.qcsc.business.transaction.model.DriverOperate;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the ride server for the driver card's operations of the order (its driver card menus); a
 * failed request shows the card's retry.
 */
public class OpPresenterImpl implements OpPresenter {
    public OperateView view;
    public Subscription subscription;

    @Override
    public void attachView(OperateView view) {
        this.view = view;
    }

    @Override
    public void loadOperates(String orderId) {
        // With an empty order id the request is skipped and no loading state is shown.
        if (view == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        if (subscription != null) {
            // Cancelling the earlier request keeps an older, slower answer from overwriting the
            // newer one.
            subscription.unsubscribe();
        }
        view.showLoading();
        // The request runs on the io scheduler, and its callbacks arrive on the main thread, where
        // the view is touched.
        subscription = Api.getIns().get(ITransactionService.class).getDriverOperateMenus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<List<DriverOperate>>() {
                    @Override
                    public void onNext(List<DriverOperate> operates) {
                        // stop may have dropped the view before the answer came, hence the check.
                        // The list is passed on as received.
                        if (view != null) {
                            view.showOperates(operates);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showLoadFail();
                        }
                    }
                });
    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        view = null;
    }
}
