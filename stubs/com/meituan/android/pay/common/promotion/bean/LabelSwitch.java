package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's LabelSwitch: a bean the pay backend's JSON fills.
public class LabelSwitch implements Serializable {
    @SerializedName("check")
    private int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
