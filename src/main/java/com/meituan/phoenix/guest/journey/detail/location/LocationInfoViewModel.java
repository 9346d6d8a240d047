package com.meituan.phoenix.guest.journey.detail.location;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;

/** Where the journey's listing is: the order (its map marker) and the address. */
public class LocationInfoViewModel {
    public final ObservableField<OrderDetailBean> orderDetail = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>("");

    public void setOrder(OrderDetailBean order) {
        address.set(order.productAllInfo == null || order.productAllInfo.addressInfo == null ? "" : order.productAllInfo.addressInfo.address);
        orderDetail.set(order);
    }
}
