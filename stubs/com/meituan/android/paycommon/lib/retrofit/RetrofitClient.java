package com.meituan.android.paycommon.lib.retrofit;

// Stands in for the payment SDK's cashier request client; see PayRetrofit.
public class RetrofitClient extends PayRetrofit {
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }
}
