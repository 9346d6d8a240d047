package com.meituan.android.qcsc.business.order.model.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a placed order: the order's id.
 */
@Keep
public class CreateOrderResult {
    @SerializedName("orderId")
    public String orderId;
}
