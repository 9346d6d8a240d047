package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The app's Retrofit for the location server, over the call factory that the app handed the
 * location module (CallFactory); none before the app hands one.
 */
public class RetrofitFactory {
    private static final String BASE_URL = "https://locate.example/";

    public static Retrofit create() {
        RawCall.Factory callFactory = CallFactory.getInstance();
        if (callFactory == null) {
            return null;
        }
        return new Retrofit.Builder().baseUrl(BASE_URL).callFactory(callFactory).build();
    }
}
