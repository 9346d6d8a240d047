/*
 * Formats the order into bound strings: orderId 123 shows "订单号：123" and 2 guests show "2位房客". The
 * status is the user status message as given.
 */
package com.meituan.phoenix.guest.journey.detail.orderinfo;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;

/** The order of a journey: its number, status and guests. */
public class OrderInfoViewModel {
    public final ObservableField<String> orderId = new ObservableField<>("");
    public final ObservableField<String> status = new ObservableField<>("");
    public final ObservableField<String> guests = new ObservableField<>("");

    public void setOrder(OrderDetailBean order) {
        orderId.set("订单号：" + order.orderId);
        status.set(order.userStatusMessage);
        guests.set(order.checkinGuests + "位房客");
    }
}
