package com.meituan.android.qcsc.business.order.model.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a placed order: the order's id, whether it is to be paid first, the kind
 * of its suggested pick-up point.
 */
@Keep
public class CreateOrderResult {
    @SerializedName("orderId")
    public String orderId;
    /** Above 0: the order must be paid before its driver is searched for. */
    @SerializedName("payFlag")
    public int payFlag;
    /** The kind of the suggested pick-up point the order was placed at. */
    @SerializedName("suggestType")
    public int suggestType;
}
