package com.meituan.android.qcsc.business.model.location;

import com.google.gson.annotations.SerializedName;

/**
 * A city the ride module serves: its id on the ride platform, its name and its centre.
 */
public class City2 {
    @SerializedName("cityId")
    public String cityId;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
}
