// Stand-in for the network library's switching call factory: Shark while it is enabled, else
// okhttp.
package com.sankuai.meituan.retrofit2.callfactory.oknv;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class OkNvCallFactory implements RawCall.Factory {
    private final OkHttpCallFactory okHttpCallFactory;
    private final NVNetworkCallFactory nvCallFactory;
    private volatile boolean nvEnabled;

    private OkNvCallFactory(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvCallFactory) {
        this.okHttpCallFactory = okHttpCallFactory;
        this.nvCallFactory = nvCallFactory;
    }

    public static OkNvCallFactory create(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvCallFactory) {
        return new OkNvCallFactory(okHttpCallFactory, nvCallFactory);
    }

    public void setNvEnabled(boolean enabled) {
        this.nvEnabled = enabled;
    }

    @Override
    public RawCall get(Request request) {
        return nvEnabled ? nvCallFactory.get(request) : okHttpCallFactory.get(request);
    }
}
