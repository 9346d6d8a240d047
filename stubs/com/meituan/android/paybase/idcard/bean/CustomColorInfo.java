package com.meituan.android.paybase.idcard.bean;

import java.io.Serializable;

// Stands in for the payment SDK's page colors sent with the ID card check (color strings).
public class CustomColorInfo implements Serializable {
    private String commonColor;
    private String checkedColor;
    private String faultColor;

    public String getCommonColor() {
        return commonColor;
    }

    public String getCheckedColor() {
        return checkedColor;
    }

    public String getFaultColor() {
        return faultColor;
    }
}
