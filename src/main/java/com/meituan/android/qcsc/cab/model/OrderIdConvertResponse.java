package com.meituan.android.qcsc.cab.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The full order id of a short one (a link's order view id).
 */
@Keep
public class OrderIdConvertResponse {
    @SerializedName("orderId")
    public String orderId;
}
