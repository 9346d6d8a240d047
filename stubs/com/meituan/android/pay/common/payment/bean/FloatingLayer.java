package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's FloatingLayer: a bean the pay backend's JSON fills.
public class FloatingLayer implements Serializable {
    @SerializedName("float_type")
    private int floatType;

    @SerializedName("first_content")
    private String firstContent;

    @SerializedName("second_content")
    private String secondContent;

    public int getFloatType() {
        return floatType;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public String getSecondContent() {
        return secondContent;
    }
}
