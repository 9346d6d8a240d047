// Stand-in for the React Native container's network call factory: a plain okhttp3 one.
package com.meituan.android.mrn.config;

import android.content.Context;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public class CallFactoryProvider {
    public static RawCall.Factory createCallFactory(Context context) {
        return OkHttp3CallFactory.create(new OkHttpClient());
    }
}
