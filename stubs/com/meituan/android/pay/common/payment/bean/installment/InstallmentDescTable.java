package com.meituan.android.pay.common.payment.bean.installment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's InstallmentDescTable: a bean the pay backend's JSON fills.
public class InstallmentDescTable implements Serializable {
    @SerializedName("period")
    private String period;

    @SerializedName("fee_rate")
    private String feeRate;

    @SerializedName("annualized_rate")
    private String annualizedRate;

    public String getPeriod() {
        return period;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getAnnualizedRate() {
        return annualizedRate;
    }
}
