package com.meituan.android.pay.desk.payment.bean.standarddesk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Stands in for the payment SDK's installment answer: whether the amount may be paid in
// installments (1) or not (0).
public class RefreshInstallment implements Serializable {
    @SerializedName("is_support_installment")
    private int isSupportInstallment;

    public int getIsSupportInstallment() {
        return isSupportInstallment;
    }
}
