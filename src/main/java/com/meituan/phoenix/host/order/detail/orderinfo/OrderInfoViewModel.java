/*
 * Builds the order-info texts from an order: the prefixed order number, the placement time in
 * China's time zone, the stay's dates with the night count, and the note as given.
 */
package com.meituan.phoenix.host.order.detail.orderinfo;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;

/** The order's number, when it was placed, the stay's dates and the guest's note. */
public class OrderInfoViewModel {
    public final ObservableField<String> orderId = new ObservableField<>("");
    public final ObservableField<String> createTime = new ObservableField<>("");
    public final ObservableField<String> stay = new ObservableField<>("");
    public final ObservableField<String> remark = new ObservableField<>("");

    public void setOrder(HostOrderDetailBean order) {
        orderId.set("订单号：" + order.orderId);
        createTime.set("下单时间：" + DateUtils.formatTime(order.gmtCreate, "yyyy-MM-dd HH:mm", DateUtils.getChinaTimeZone()));
        // checkinDate and checkoutDate are turned into text and read as yyyyMMdd, so each
        // eight-digit value comes out as yyyy-MM-dd. The line ends with the night count, for
        // example "，共3晚".
        stay.set(DateUtils.convertDateFormat(String.valueOf(order.checkinDate), "yyyyMMdd", "yyyy-MM-dd") + " 至 "
                + DateUtils.convertDateFormat(String.valueOf(order.checkoutDate), "yyyyMMdd", "yyyy-MM-dd")
                + "，共" + order.roomNights + "晚");
        remark.set(order.remark);
    }
}
