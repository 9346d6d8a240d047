/*
 * Copies the order's check-in and check-out strings into bound fields as given and formats the
 * night count, e.g. roomNights 3 gives "共3晚".
 */
package com.meituan.phoenix.guest.journey.detail.date;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;

/** The stay of a journey: check-in, check-out and the nights. */
public class DateViewModel {
    public final ObservableField<String> checkin = new ObservableField<>("");
    public final ObservableField<String> checkout = new ObservableField<>("");
    public final ObservableField<String> nights = new ObservableField<>("");

    public void setOrder(OrderDetailBean order) {
        // No date reformatting happens here; the view shows exactly what the order carries.
        checkin.set(order.checkinDate);
        checkout.set(order.checkoutDate);
        nights.set("共" + order.roomNights + "晚");
    }
}
