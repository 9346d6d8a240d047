package com.meituan.android.qcsc.business.order.model.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An order's detail: its id and status (an OrderStatus code).
 */
@Keep
public class OrderDetail {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderStatus")
    public int orderStatus;
}
