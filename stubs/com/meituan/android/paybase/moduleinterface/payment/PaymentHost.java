package com.meituan.android.paybase.moduleinterface.payment;

// Stands in for the payment SDK's host of a payment: it hears that a pay event happened.
public interface PaymentHost {
    void onPayEvent();
}
