package com.meituan.android.pay.common.payment.data;

// Stands in for the payment SDK's view of a payment's status.
public interface PaymentStatusInfo extends IPaymentStatus {
}
