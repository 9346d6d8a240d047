package com.meituan.android.pay.common.payment.data;


// Stands in for the payment SDK's IPaymentStatus.
public interface IPaymentStatus {
    int getStatus();
}
