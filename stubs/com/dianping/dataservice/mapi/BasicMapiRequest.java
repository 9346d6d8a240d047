// Stand-in for the MAPI library's plain request: url, method, form body, cache type and headers.
package com.dianping.dataservice.mapi;

import java.util.ArrayList;
import java.util.List;

public class BasicMapiRequest implements MapiRequest {
    private final String url;
    public final String method;
    public final FormBody body;
    public final CacheType cacheType;
    public final List<com.dianping.apache.http.NameValuePair> headers = new ArrayList<>();

    public BasicMapiRequest(String url, String method, FormBody body, CacheType cacheType, boolean disableStatistics, List<String> extras) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.cacheType = cacheType;
    }

    @Override
    public String url() {
        return url;
    }

    public void addHeaders(List<com.dianping.apache.http.NameValuePair> headerList) {
        headers.addAll(headerList);
    }
}
