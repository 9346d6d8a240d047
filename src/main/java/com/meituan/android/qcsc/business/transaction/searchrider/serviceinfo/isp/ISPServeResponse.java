package com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The car services recommended for a searching order.
 */
@Keep
public class ISPServeResponse {
    @SerializedName("ispServeList")
    public List<ISPServeInfo> ispServeList;
}
