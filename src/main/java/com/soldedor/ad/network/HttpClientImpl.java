/*
 * Turns an HttpRequest into a network-service Request and runs it synchronously. The raw response
 * is wrapped in a PayloadResult. The map's headers, then the content type, then the body are
 * copied onto one builder before the single exec call.
 */
package com.soldedor.ad.network;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.soldedor.ad.network.model.ApiResult;
import com.soldedor.ad.network.model.PayloadResult;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The default client: the request goes out through the app's network service, and the result's
 * payload is its Response (whose error is set when the request failed).
 */
public class HttpClientImpl implements NetworkClient {
    public NVDefaultNetworkService service;

    public HttpClientImpl(Context context) {
        this.service = new NVDefaultNetworkService.Builder(context).build();
    }

    @Override
    public ApiResult execute(HttpRequest httpRequest, String network) {
        // A null request yields null, not an empty result, so callers must check for it.
        if (httpRequest == null) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(httpRequest.getUrl()).method(httpRequest.getMethod())
                .timeout(httpRequest.getTimeout());
        if (httpRequest.getHeaders() != null) {
            for (Map.Entry<String, Object> header : httpRequest.getHeaders().entrySet()) {
                // Headers whose value is null are left out. Any other value is sent in its
                // toString form, so an Integer 3 becomes "3".
                if (header.getValue() != null) {
                    builder.addHeaders(header.getKey(), header.getValue().toString());
                }
            }
        }
        if (httpRequest.getContentType() != null) {
            builder.addHeaders("Content-Type", httpRequest.getContentType());
        }
        if (httpRequest.getBody() != null) {
            // The body is always encoded as UTF-8 bytes, whatever charset the content type names.
            builder.input(new ByteArrayInputStream(httpRequest.getBody().getBytes(StandardCharsets.UTF_8)));
        }
        ApiResult result = new PayloadResult();
        // toBlocking().first() holds the calling thread until the service emits its first
        // response. That response, error included, becomes the payload.
        result.setPayload(service.exec(builder.build()).toBlocking().first());
        return result;
    }
}
