package com.meituan.phoenix.host.order.detail;

import android.content.Intent;

import rx.Observable;

/**
 * The host's order detail screen and its presenter.
 */
public interface HostOrderDetailContract {
    interface View {
        void initViews();

        Intent getIntent();

        <T> Observable.Transformer<T, T> getTransformer();
    }

    interface Presenter {
        void loadOrderDetail();
    }
}
