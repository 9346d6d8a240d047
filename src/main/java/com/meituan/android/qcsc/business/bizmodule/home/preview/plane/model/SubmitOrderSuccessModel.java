/*
 * Holds a successful order submission, with the created-order result read from JSON key "data" and
 * the departure location.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.order.model.order.CreateOrderResult;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class SubmitOrderSuccessModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("data")
    public CreateOrderResult data;
    @SerializedName("departureLocation")
    public PlanePreviewLocation departureLocation;
}
