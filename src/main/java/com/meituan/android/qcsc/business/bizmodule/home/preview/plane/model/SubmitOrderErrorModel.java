/*
 * Holds a failed order submission, with the departure and destination locations and the error that
 * Gson reads from the JSON key "response".
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.network.converter.ApiException;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class SubmitOrderErrorModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("departureLocation")
    public PlanePreviewLocation departureLocation;
    @SerializedName("destinationLocation")
    public PlanePreviewLocation destinationLocation;
    @SerializedName("response")
    public ApiException error;
}
