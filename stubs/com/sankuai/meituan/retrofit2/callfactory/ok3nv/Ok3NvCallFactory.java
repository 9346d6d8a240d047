// Stand-in for the network library's switching call factory: Shark while it is enabled, else
// okhttp3.
package com.sankuai.meituan.retrofit2.callfactory.ok3nv;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public class Ok3NvCallFactory implements RawCall.Factory {
    private final OkHttp3CallFactory okHttp3CallFactory;
    private final NVNetworkCallFactory nvCallFactory;
    private volatile boolean nvEnabled;

    Ok3NvCallFactory(OkHttp3CallFactory okHttp3CallFactory, NVNetworkCallFactory nvCallFactory) {
        this.okHttp3CallFactory = okHttp3CallFactory;
        this.nvCallFactory = nvCallFactory;
    }

    public static Ok3NvCallFactory create(OkHttp3CallFactory okHttp3CallFactory, NVNetworkCallFactory nvCallFactory) {
        return new Ok3NvCallFactory(okHttp3CallFactory, nvCallFactory);
    }

    public static Ok3NvCallFactory create(OkHttpClient client, NVNetworkService service) {
        return new Ok3NvCallFactory(OkHttp3CallFactory.create(client), NVNetworkCallFactory.create(service));
    }

    public void setNvEnabled(boolean enabled) {
        this.nvEnabled = enabled;
    }

    @Override
    public RawCall get(Request request) {
        return nvEnabled ? nvCallFactory.get(request) : okHttp3CallFactory.get(request);
    }
}
