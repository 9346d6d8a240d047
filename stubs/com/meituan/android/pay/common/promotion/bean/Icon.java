package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's Icon: a bean the pay backend's JSON fills.
public class Icon implements Serializable {
    @SerializedName("enable")
    private String enable;

    @SerializedName("disable")
    private String disable;

    public String getEnable() {
        return enable;
    }

    public String getDisable() {
        return disable;
    }
}
