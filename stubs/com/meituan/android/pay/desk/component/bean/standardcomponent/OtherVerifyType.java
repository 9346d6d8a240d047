package com.meituan.android.pay.desk.component.bean.standardcomponent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Stands in for the payment SDK's other verify type: the verification offered instead of the
// password (its type and button text), filled from the pay backend's JSON.
public class OtherVerifyType implements Serializable {
    @SerializedName("verify_type")
    private String verifyType;

    @SerializedName("text")
    private String text;

    public String getVerifyType() {
        return verifyType;
    }

    public String getText() {
        return text;
    }
}
