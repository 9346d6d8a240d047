package com.meituan.android.qcsc.business.order.model.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The rider's order still under way, if any (an empty id when there is none), with its status
 * (an OrderStatus code).
 */
@Keep
public class UnderwayOrder {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderStatus")
    public int orderStatus;
}
