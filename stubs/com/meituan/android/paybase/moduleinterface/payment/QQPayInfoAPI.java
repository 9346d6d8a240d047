package com.meituan.android.paybase.moduleinterface.payment;

import android.content.Context;

// Stands in for the payment SDK's QQ wallet availability check.
public interface QQPayInfoAPI {
    boolean isQQPayAvailable(Context context);
}
