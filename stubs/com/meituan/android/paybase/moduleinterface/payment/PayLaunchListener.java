package com.meituan.android.paybase.moduleinterface.payment;

// Stands in for the payment SDK's hook called as a pay channel's app is launched.
public interface PayLaunchListener {
    void onPayLaunch();
}
