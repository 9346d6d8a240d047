package com.meituan.phoenix.guest.review.detail;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;

/**
 * The guest's order that a review is of: the listing's title, the stay and the guests; shown only
 * when a guest order is given.
 */
public class GuestOrderInfoViewModel {
    public final ObservableBoolean visible = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> stay = new ObservableField<>("");

    public void setOrder(OrderDetailBean order) {
        visible.set(order != null);
        if (order == null) {
            return;
        }
        title.set(order.productAllInfo == null ? "" : order.productAllInfo.title);
        stay.set(order.checkinDate + " 至 " + order.checkoutDate + " · " + order.checkinGuests + "位房客");
    }
}
