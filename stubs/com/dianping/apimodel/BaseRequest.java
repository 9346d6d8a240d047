// Stand-in for the MAPI model library's request base: a request builds its URL, and build() makes
// the MAPI request for the network service (stubbed in com.dianping.dataservice.mapi).
package com.dianping.apimodel;

import com.dianping.archive.DecodingFactory;
import com.dianping.dataservice.mapi.CacheType;
import com.dianping.dataservice.mapi.DefaultMApiRequest;

public abstract class BaseRequest<T> {
    public DecodingFactory<T> decoder;
    public int requestType;
    public boolean isFailOver;
    public boolean isSignRequired;
    public boolean isCacheDisabled;
    public CacheType cacheType = CacheType.NORMAL;

    public abstract String buildUrl();

    public DefaultMApiRequest<T> build() {
        return new DefaultMApiRequest<>(buildUrl(), decoder, isCacheDisabled ? CacheType.DISABLED : cacheType);
    }
}
