package com.meituan.android.paybase.moduleinterface.payment;

import android.app.Activity;

// Stands in for the payment SDK's pay channel.
public interface Payer {
    void executePay(Activity activity, String payData, String extra);
}
