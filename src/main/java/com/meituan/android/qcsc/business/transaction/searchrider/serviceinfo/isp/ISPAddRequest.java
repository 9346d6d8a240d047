package com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The car services a rider adds to a searching order.
 */
@Keep
public class ISPAddRequest {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("ispServeList")
    public List<ISPServeInfo> ispServeList;
}
