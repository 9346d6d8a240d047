package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.data.PaymentData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Stands in for the payment SDK's MtPaymentListPage: a bean the pay backend's JSON fills.
public class MtPaymentListPage implements Serializable, com.meituan.android.pay.common.selectdialog.PaymentListPage {
    @SerializedName("payment_list")
    private List<Payment> originPayments;

    public List<Payment> getOriginPayments() {
        return originPayments;
    }

    @Override
    public List<PaymentData> getMtPaymentList() {
        List<PaymentData> list = new ArrayList<>();
        if (originPayments != null) {
            list.addAll(originPayments);
        }
        return list;
    }
}
