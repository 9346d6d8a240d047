/*
 * Payload describing an HTTP-style request by method, URL, three header values and body text,
 * under a game id.
 */
package com.meituan.android.mgc.api.guard;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCRequestSignaturePayload extends MGCBasePayload {
    public String method;
    public String url;
    public Header header;
    public String body;

    @Keep
    public static class Header {
        public String contentEncoding;
        public String userAgent;
        public String contentType;
    }

    /**
     * Only gameId is set here; method, url, header and body stay null until assigned directly.
     */
    public MGCRequestSignaturePayload(String gameId) {
        super(gameId);
    }

}
