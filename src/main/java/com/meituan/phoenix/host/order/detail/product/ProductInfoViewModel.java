/*
 * Sets the listing title, which is null when the order has no product info, and the listing number
 * with its "房源编号：" prefix.
 */
package com.meituan.phoenix.host.order.detail.product;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;

/** The listing the order is for. */
public class ProductInfoViewModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> productId = new ObservableField<>("");

    public void setOrder(HostOrderDetailBean order) {
        title.set(order.productAllInfo == null ? null : order.productAllInfo.title);
        productId.set("房源编号：" + order.productId);
    }
}
