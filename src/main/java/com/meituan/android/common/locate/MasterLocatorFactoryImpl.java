package com.meituan.android.common.locate;

import android.content.Context;

import com.meituan.android.common.locate.provider.ContextHolder;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Makes the master locator. The network client, interceptor, key and modes are for the location
 * servers, which the stand-in MasterLocator doesn't ask.
 */
public class MasterLocatorFactoryImpl {

    public MasterLocator createMasterLocator(Context context, RawCall.Factory callFactory, Interceptor interceptor,
            String authKey, int mode, int type) {
        ContextHolder.appContext = context.getApplicationContext();
        return new MasterLocator(context);
    }
}
