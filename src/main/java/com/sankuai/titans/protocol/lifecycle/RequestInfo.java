/*
 * Mutable request description that holds a URL, a header map and a key set; the URL stays null
 * until setUrl is called.
 */
package com.sankuai.titans.protocol.lifecycle;

import java.util.Map;
import java.util.Set;

public final class RequestInfo {

    public String url;
    public Map<String, String> headers;
    public Set<String> keys;

    public RequestInfo(Map<String, String> headers, Set<String> keys) {
        this.headers = headers;
        this.keys = keys;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Set<String> getKeys() {
        return keys;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Writes into the caller's own header map, so a null or unmodifiable map given to the
     * constructor makes this throw; any existing Referer is replaced.
     */
    public void setReferer(String referer) {
        headers.put("Referer", referer);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
