package com.meituan.android.qcsc.business.order.model.order;

import com.google.gson.annotations.SerializedName;

/**
 * An order's rating as the ride server answers it (iapp/v1/comment/info): the stars given (0 while
 * it is not rated) and the fee of the trip.
 */
public class OrderComment {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("star")
    public int star;
    @SerializedName("fee")
    public String fee;
}
