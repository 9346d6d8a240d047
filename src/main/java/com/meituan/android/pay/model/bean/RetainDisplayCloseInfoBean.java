package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Where closing the leave page goes: its type ("standard-cashier" or the merchant's page). */
public class RetainDisplayCloseInfoBean implements Serializable {
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }
}
