/*
 * Mutable HttpRequest whose public fields are the request's parameters, returned unchanged by the
 * getters. Defaults are GET with caching enabled, a zero timeout, and null headers, body, URL,
 * content type and tags.
 */
package com.soldedor.ad.network.model;

import android.text.TextUtils;

import java.util.Map;

import com.soldedor.ad.network.HttpRequest;

public class RequestConfig implements HttpRequest {
    public Map<String, Object> headers;

    /**
     * MidasHttpClient does not read this flag; it always sets no-store.
     */
    public boolean cacheEnabled = true;

    public String contentType;

    public String body;

    public String url;

    public String method = "GET";

    public String[] tags;

    public int timeout;

    /**
     * Ignores null or empty input so this setter never empties the method, though the public field
     * can still be assigned anything.
     */
    public void setMethod(String method) {
        if (!TextUtils.isEmpty(method)) {
            this.method = method;
        }
    }

    /**
     * Returns the same map object, not a copy, so a caller's changes show up in this config.
     */
    @Override
    public Map<String, Object> getHeaders() {
        return headers;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    @Override
    public String[] getTags() {
        return tags;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Any non-empty body makes MidasHttpClient send a POST.
     */
    public void setBody(String str) {
        this.body = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
