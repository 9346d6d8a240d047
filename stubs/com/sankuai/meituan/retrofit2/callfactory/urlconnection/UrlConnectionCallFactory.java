// Stand-in for the network library's plain-connection call factory; it sends through one shared
// default okhttp3 client.
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public final class UrlConnectionCallFactory {
    private static final RawCall.Factory DEFAULT = OkHttp3CallFactory.create(new OkHttpClient());

    private UrlConnectionCallFactory() {
    }

    public static RawCall.Factory create() {
        return DEFAULT;
    }
}
