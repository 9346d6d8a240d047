package com.meituan.android.mgc.network.base;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The call factory the container's network services use: the network library's plain connection.
 */
public final class CallFactoryProvider {

    private CallFactoryProvider() {
    }

    public static RawCall.Factory createCallFactory() {
        return com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create();
    }
}
