package com.meituan.android.pay.desk.payment.bean.standarddesk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

// Stands in for the payment SDK's standard cashier desk: its theme, filled from JSON.
public class StandardDeskBean implements Serializable {
    @SerializedName("mtpay_theme")
    private HashMap<String, Object> mtPayThemeBean;

    public HashMap<String, Object> getMtPayThemeBean() {
        return mtPayThemeBean;
    }
}
