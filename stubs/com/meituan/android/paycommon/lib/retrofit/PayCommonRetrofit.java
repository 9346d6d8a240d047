package com.meituan.android.paycommon.lib.retrofit;

// Stands in for the payment SDK's wallet request client; see PayRetrofit.
public class PayCommonRetrofit extends PayRetrofit {
    private static final PayCommonRetrofit INSTANCE = new PayCommonRetrofit();

    public static PayCommonRetrofit getInstance() {
        return INSTANCE;
    }
}
