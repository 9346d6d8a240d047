// Stand-in for the data service library's basic HTTP request under its shrunk name: URL, method,
// body and headers; h(url) is a GET.
package com.dianping.dataservice.http;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class a implements HttpRequest {
    private final String url;
    private final String method;
    private final InputStream input;
    private final List<com.dianping.apache.http.NameValuePair> headers = new ArrayList<>();

    public a(String url, String method, InputStream input) {
        this(url, method, input, null);
    }

    public a(String url, String method, InputStream input, List<com.dianping.apache.http.NameValuePair> headers) {
        this.url = url;
        this.method = method;
        this.input = input;
        if (headers != null) {
            this.headers.addAll(headers);
        }
    }

    public static a h(String url) {
        return new a(url, "GET", null);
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
