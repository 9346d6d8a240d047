package com.meituan.phoenix.guest.journey.detail.notice;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;

/** The journey's notice: the order's status as title, what it means for the guest as content. */
public class OrderNoticeViewModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> notice = new ObservableField<>("");

    public void setOrder(OrderDetailBean order) {
        title.set(order.userStatusMessage);
        notice.set(order.subStatusTitleMessage == null ? "" : order.subStatusTitleMessage);
    }
}
