/*
 * Plain holder for the headers map and content type that ProxyHelper.parseResponse fills in; the
 * fields are public, and the setters store the given references as they are.
 */
package com.sankuai.titans.protocol.utils.proxy;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public final class ProxyResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, String> headers;
    public String              contentType;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
