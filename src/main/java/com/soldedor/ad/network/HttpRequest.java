/*
 * Describes an outgoing request; the OkHttp client reads only headers, URL, body and content type
 * from it.
 */
package com.soldedor.ad.network;

import java.util.Map;

public interface HttpRequest {
    Map<String, Object> getHeaders();

    int getTimeout();

    boolean isCacheEnabled();

    String[] getTags();

    String getContentType();

    String getBody();

    String getMethod();

    String getUrl();
}
