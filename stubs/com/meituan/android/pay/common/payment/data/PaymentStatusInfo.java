package com.meituan.android.pay.common.payment.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's PaymentStatusInfo: a bean the pay backend's JSON fills.
public class PaymentStatusInfo implements Serializable {
    @SerializedName("status")
    private int status;

    @SerializedName("info")
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
