// Stand-in for Ok3NvCallFactory under the short name some callers use: b(client, service) makes
// one, c(enabled) is setNvEnabled.
package com.sankuai.meituan.retrofit2.callfactory.ok3nv;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import okhttp3.OkHttpClient;

public final class a extends Ok3NvCallFactory {
    private a(OkHttp3CallFactory okHttp3CallFactory, NVNetworkCallFactory nvCallFactory) {
        super(okHttp3CallFactory, nvCallFactory);
    }

    public static a b(OkHttpClient client, NVNetworkService service) {
        return new a(OkHttp3CallFactory.create(client), NVNetworkCallFactory.create(service));
    }

    public void c(boolean enabled) {
        setNvEnabled(enabled);
    }
}
