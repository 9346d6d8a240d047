package com.meituan.android.paybase.moduleinterface.payment;

// Stands in for the payment SDK's listener for a pay channel's result: 1 paid, 0 failed, -1
// cancelled.
public interface PayActionListener {
    void onPayResult(String payType, int payResult, PayFailInfo failInfo);
}
