/*
 * Holds a response's MIME type and header map as a plain mutable pair; its setters store the given
 * references with no copy or check.
 */
package com.sankuai.titans.proxy.util;

import java.util.Map;

public final class WebResponseMimeAndHeader {
    public Map<String, String> mHeadersMap;
    public String mMime;

    public Map<String, String> getHeadersMap() {
        return mHeadersMap;
    }

    public String getMime() {
        return mMime;
    }

    public void setHeadersMap(Map<String, String> headersMap) {
        mHeadersMap = headersMap;
    }

    public void setMime(String mime) {
        mMime = mime;
    }
}
