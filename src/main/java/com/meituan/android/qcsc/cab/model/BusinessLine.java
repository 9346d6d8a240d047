/*
 * Gson model of one business line in the business-lines response, mapped by its SerializedName
 * keys: id, key, display name, icon and url, plus an int flag for location refresh.
 */
package com.meituan.android.qcsc.cab.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BusinessLine {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("businessLineId")
    public int businessLineId;
    @SerializedName("businessKey")
    public String businessKey;
    @SerializedName("icon")
    public String icon;
    @SerializedName("url")
    public String url;
    @SerializedName("businessLineName")
    public String businessLineName;
    @SerializedName("supportRefreshLocation")
    public int supportRefreshLocation;
}
