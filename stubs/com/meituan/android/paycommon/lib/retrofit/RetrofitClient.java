package com.meituan.android.paycommon.lib.retrofit;

// Stands in for the payment SDK's cashier request client; see PayRetrofit.
public class RetrofitClient extends PayRetrofit {
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /** create, under the name some callers use. */
    public <T> T getRequestService(Class<T> service, com.meituan.android.paybase.retrofit.IRequestCallback callback,
            int requestCode) {
        return create(service, callback, requestCode);
    }
}
