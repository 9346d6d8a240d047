package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An order's state as the polling gives it: its status (an OrderStatus code), and once cancelled,
 * who cancelled it (a CancelSource code) and how far its payment went.
 */
@Keep
public class TripInfo {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderStatus")
    public int orderStatus;
    @SerializedName("cancelSource")
    public int cancelSource;
    @SerializedName("payStatus")
    public int payStatus;
}
