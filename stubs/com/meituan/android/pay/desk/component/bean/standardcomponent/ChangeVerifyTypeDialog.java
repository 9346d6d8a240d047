package com.meituan.android.pay.desk.component.bean.standardcomponent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Stands in for the payment SDK's wrong-password dialog settings, filled from the pay backend's
// JSON: which dialog (deal type 1 to 4), its text and button texts.
public class ChangeVerifyTypeDialog implements Serializable {
    @SerializedName("deal_type")
    private int dealType;

    @SerializedName("title")
    private String title;

    @SerializedName("left_button_text")
    private String leftButtonText;

    @SerializedName("right_button_text")
    private String rightButtonText;

    public int getDealType() {
        return dealType;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }
}
