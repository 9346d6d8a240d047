package com.meituan.phoenix.guest.review.detail;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;

/**
 * The host's order that a review is of: the guest, the listing and the stay (dates as yyyyMMdd);
 * shown only when a host order is given.
 */
public class ReviewHostOrderInfoViewModel {
    public final ObservableBoolean visible = new ObservableBoolean(false);
    public final ObservableField<String> guest = new ObservableField<>("");
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> stay = new ObservableField<>("");

    public void setOrder(HostOrderDetailBean order) {
        visible.set(order != null);
        if (order == null) {
            return;
        }
        guest.set(order.userNickname);
        title.set(order.productAllInfo == null ? "" : order.productAllInfo.title);
        stay.set(order.checkinDate + " 至 " + order.checkoutDate + " · " + order.roomNights + "晚");
    }
}
