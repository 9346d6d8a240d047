package com.meituan.android.paybase.net;

// Stands in for the payment SDK's base request client; see the common PayRetrofit.
public class PayRetrofit extends com.meituan.android.paycommon.lib.retrofit.PayRetrofit {
    private static final PayRetrofit INSTANCE = new PayRetrofit();

    public static PayRetrofit getInstance() {
        return INSTANCE;
    }
}
