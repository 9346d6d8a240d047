package com.meituan.android.pay.common.payment.bean.installment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

// Stands in for the payment SDK's Installment: a bean the pay backend's JSON fills.
public class Installment implements Serializable {
    @SerializedName("period_list")
    private List<Period> periodList;

    public List<Period> getPeriodList() {
        return periodList;
    }
}
