package com.meituan.android.pay.retrofit;

import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.robust.ChangeQuickRedirect;

// Stands in for the payment SDK's request parameters of the running payment.
public final class RequestParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestParams() {
    }

    public static String getParam(String key) {
        return PayUtils.getParam(key);
    }
}
