// Stand-in for the MAPI network library's basic request: URL, method, body,
// cache type, headers and timeout; post(url, body, ...) is a POST of the body.
package com.dianping.dataservice.mapi;

import java.io.InputStream;
import java.util.List;

public class HttpMApiRequest extends DefaultMApiRequest<Object> {
    public final String method;
    public final InputStream input;
    public final int timeout;

    public HttpMApiRequest(String url, String method, InputStream input, CacheType cacheType, boolean disableStatistics,
             List<com.dianping.apache.http.NameValuePair> headers, int timeout) {
        super(url, null, cacheType);
        this.method = method;
        this.input = input;
        this.timeout = timeout;
        if (headers != null) {
            addHeaders(headers);
        }
    }

    public static HttpMApiRequest post(String url, String body, boolean disableStatistics, List<com.dianping.apache.http.NameValuePair> headers) {
        return new HttpMApiRequest(url, "POST", new com.dianping.dataservice.CharsetStringInputStream(body, "UTF-8"), CacheType.DISABLED, disableStatistics, headers, 0);
    }
}
