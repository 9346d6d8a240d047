package com.meituan.android.pay.common.payment.bean.installment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's PeriodCoupon: a bean the pay backend's JSON fills.
public class PeriodCoupon implements Serializable {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
