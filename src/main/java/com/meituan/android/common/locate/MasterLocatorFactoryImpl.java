package com.meituan.android.common.locate;

import android.content.Context;

import com.meituan.android.common.locate.provider.ContextHolder;
import com.meituan.android.common.locate.remote.CallFactory;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Makes the master locator. The network client is kept for the module's requests (CallFactory);
 * the interceptor, key and modes are for the location servers, which the stand-in MasterLocator
 * doesn't ask.
 */
public class MasterLocatorFactoryImpl {

    public MasterLocator createMasterLocator(Context context, RawCall.Factory callFactory, Interceptor interceptor,
            String authKey, int mode, int type) {
        ContextHolder.appContext = context.getApplicationContext();
        CallFactory.setCallFactory(callFactory);
        return new MasterLocator(context);
    }

    /** The same, with an okhttp3 client for the module's requests and the user the locator serves. */
    public MasterLocator createMasterLocator(Context context, okhttp3.OkHttpClient client, Interceptor interceptor,
            String userId, String authKey, int mode, int type) {
        return createMasterLocator(context, com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory.create(client), interceptor, authKey, mode, type);
    }
}
