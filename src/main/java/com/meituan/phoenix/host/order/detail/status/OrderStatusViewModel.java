package com.meituan.phoenix.host.order.detail.status;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;

/** The order's state as the host sees it, and what it means for the host. */
public class OrderStatusViewModel {
    public final ObservableField<String> status = new ObservableField<>("");
    public final ObservableField<String> description = new ObservableField<>("");

    public void setOrder(HostOrderDetailBean order) {
        status.set(order.userStatusMessage);
        description.set(order.orderStatusDesc);
    }
}
