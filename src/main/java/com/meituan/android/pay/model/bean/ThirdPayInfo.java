package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.promotion.bean.Icon;

import java.io.Serializable;

/** A third-party way to pay offered when the user leaves the half-page cashier. */
public class ThirdPayInfo implements Serializable {
    @SerializedName("pay_type")
    private String payType;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private Icon icon;

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }
}
