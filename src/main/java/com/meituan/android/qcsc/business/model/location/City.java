package com.meituan.android.qcsc.business.model.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city of the ride platform: its id there and its name. Pages hand it on in intents.
 */
public class City implements Serializable {
    @SerializedName("cityId")
    public String cityId;
    @SerializedName("cityName")
    public String cityName;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
