/*
 * Holds one dialog button filled from the pay backend's JSON: its label under button_name and its
 * action string under button_action; either is null when absent.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;

@JsonBean
public class ActionButton implements Serializable {
    @SerializedName("button_name")
    private String buttonName;

    @SerializedName("button_action")
    private String buttonAction;

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonAction() {
        return buttonAction;
    }
}
