/*
 * Holds one request's URL, method, header list and body, built through Builder, which defaults to
 * GET with no headers or body and refuses to build without a URL. The constructor copies the
 * builder's headers into a read-only list. newBuilder copies them back into a fresh mutable list
 * while sharing the same body object, so editing a derived builder never alters a Request already
 * built.
 */
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An HTTP request as interceptors and call factories see it. Immutable: change it through
 * newBuilder().
 */
public final class Request {
    private final String url;
    private final String method;
    private final List<Header> headers;
    private final RequestBody body;

    Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // Copying before wrapping means later addHeader or removeHeader calls on the same builder
        // cannot show through this request's list.
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.body = builder.body;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public List<Header> headers() {
        return headers;
    }

    /** The first value of the named header (case-insensitive), or null. */
    public String header(String name) {
        // Scans in insertion order, so with two X-Id headers added as "1" then "2", header("x-id")
        // returns "1".
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    public RequestBody body() {
        return body;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Defaults to GET with no headers and no body. */
    public static final class Builder {
        private String url;
        private String method = "GET";
        private List<Header> headers = new ArrayList<>();
        private RequestBody body;

        public Builder() {
        }

        Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            // A new list is needed because the request's own list is unmodifiable; url, method and
            // body are simply shared.
            this.headers = new ArrayList<>(request.headers);
            this.body = request.body;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /** Adds a header; existing headers of that name stay. */
        public Builder addHeader(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        /** Replaces all headers of that name with this one. */
        public Builder header(String name, String value) {
            removeHeader(name);
            return addHeader(name, value);
        }

        public Builder removeHeader(String name) {
            // Walks from the end so that removing index k never shifts an element that is still to
            // be checked.
            for (int k = headers.size() - 1; k >= 0; k--) {
                if (headers.get(k).getName().equalsIgnoreCase(name)) {
                    headers.remove(k);
                }
            }
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = new ArrayList<>(headers);
            return this;
        }

        public Builder body(RequestBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
