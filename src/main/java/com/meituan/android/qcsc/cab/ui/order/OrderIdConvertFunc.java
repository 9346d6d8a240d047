package com.meituan.android.qcsc.cab.ui.order;

import com.meituan.android.qcsc.business.order.model.order.OrderDetail;
import com.meituan.android.qcsc.cab.model.OrderIdConvertResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a short order id's conversion into the request for the full order's detail (none when the
 * conversion gave no id).
 */
public final class OrderIdConvertFunc implements Func1<OrderIdConvertResponse, Observable<OrderDetail>> {
    private final PrepareOrderActivity activity;

    private OrderIdConvertFunc(PrepareOrderActivity activity) {
        this.activity = activity;
    }

    public static OrderIdConvertFunc create(PrepareOrderActivity activity) {
        return new OrderIdConvertFunc(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<OrderDetail> call(OrderIdConvertResponse response) {
        Observable<OrderDetail> detail = PrepareOrderActivity.requestOrderDetailByParam(activity, response);
        return detail == null ? Observable.<OrderDetail>empty() : detail;
    }
}
