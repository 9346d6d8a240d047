package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's Material: a bean the pay backend's JSON fills.
public class Material implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("icon")
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }
}
