/*
 * Wraps a string as a fixed OkHttp request body, and parses its media type from the stored
 * content-type string on each call.
 */
package com.sankuai.titans.proxy.util;

import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;

public final class ProxyBody extends RequestBody {

    public byte[] mContent;
    public String mContentType;

    public ProxyBody(String contentType, String content) {
        this.mContentType = contentType;
        // Null or empty content becomes a zero-length array, so contentLength returns 0; getBytes
        // uses the platform default charset.
        mContent = TextUtils.isEmpty(content) ? new byte[0] : content.getBytes();
    }

    @Override
    public long contentLength() {
        return mContent.length;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType);
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            sink.write(mContent);
        } catch (IOException ignore) {
        }
    }
}
