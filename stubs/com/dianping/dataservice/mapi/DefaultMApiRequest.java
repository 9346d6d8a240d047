// Stand-in for the MAPI network library's built request: the URL, the
// response model's factory, the cache type and the headers added.
package com.dianping.dataservice.mapi;

import com.dianping.archive.DecodingFactory;

import java.util.ArrayList;
import java.util.List;

public class DefaultMApiRequest<T> implements MApiRequest<T> {
    public final String url;
    public final DecodingFactory<T> decoder;
    public final CacheType cacheType;
    public final List<com.dianping.apache.http.NameValuePair> headers = new ArrayList<>();

    public DefaultMApiRequest(String url, DecodingFactory<T> decoder, CacheType cacheType) {
        this.url = url;
        this.decoder = decoder;
        this.cacheType = cacheType;
    }

    @Override
    public DecodingFactory<T> decoder() {
        return decoder;
    }

    @Override
    public void addHeaders(List<com.dianping.apache.http.NameValuePair> list) {
        headers.addAll(list);
    }

    @Override
    public String toString() {
        return url;
    }
}
