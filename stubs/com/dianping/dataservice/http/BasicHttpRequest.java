// Stand-in for the data service library's basic HTTP request: URL, method,
// body and headers; get(url) is a GET.
package com.dianping.dataservice.http;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BasicHttpRequest implements HttpRequest {
    private final String url;
    private final String method;
    private final InputStream input;
    private final List<com.dianping.apache.http.NameValuePair> headers = new ArrayList<>();

    public BasicHttpRequest(String url, String method, InputStream input) {
        this(url, method, input, null);
    }

    public BasicHttpRequest(String url, String method, InputStream input, List<com.dianping.apache.http.NameValuePair> headers) {
        this.url = url;
        this.method = method;
        this.input = input;
        if (headers != null) {
            this.headers.addAll(headers);
        }
    }

    public static BasicHttpRequest get(String url) {
        return new BasicHttpRequest(url, "GET", null);
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String method() {
        return method;
    }

    @Override
    public InputStream input() {
        return input;
    }

    @Override
    public List<com.dianping.apache.http.NameValuePair> headers() {
        return headers;
    }
}
