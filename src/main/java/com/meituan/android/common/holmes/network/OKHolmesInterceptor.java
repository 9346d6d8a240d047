/*
 * Forwards each request through chain.a(request) and returns the result. When CommandManager has
 * ids for the URL, it also reads the response body and sends one network Data per id to
 * Reporter.reportDataAsync. Gzip bodies are decoded into a separate buffer, and text is attached
 * only if it passes the same 64-byte control-character check as in NVUtils.
 */
package com.meituan.android.common.holmes.network;

import com.meituan.android.common.holmes.CommandManager;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.Data;
import com.squareup.okhttp.internal.http.h;
import com.squareup.okhttp.q;
import com.squareup.okhttp.s;
import com.squareup.okhttp.t;
import com.squareup.okhttp.w;
import com.squareup.okhttp.y;
import com.squareup.okhttp.z;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okio.c;
import okio.e;
import okio.k;
import okio.m;

public class OKHolmesInterceptor implements s {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns null when h.c(response) is false, when the encoding is not absent, identity or gzip,
     * when the charset is unsupported, when the bytes look binary, or when the contentLength taken
     * from b() is 0.
     */
    private String getResponseContent(y response) throws IOException {
        String responseContent = null;
        z responseBody = response.g;
        long contentLength = responseBody.b();
        if (h.c(response) && isBodyEncodedSupport(response.f)) {
            e source = responseBody.c();
            source.b(Long.MAX_VALUE);
            c buffer = source.c().v();
            Charset charset = UTF8;
            t contentType = responseBody.a();
            if (contentType != null) {
                try {
                    charset = contentType.a(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return null;
                }
            }
            c contentBuffer = buffer;
            String contentEncoding = response.a("Content-Encoding");
            // For gzip, the bytes pass through k into a fresh buffer, and gzipSource is closed in
            // the finally block even if reading throws; the plaintext check and decoding then use
            // that new buffer.
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
                c gzipBuffer = new c();
                e gzipSource = null;
                try {
                    gzipSource = m.a(new k(buffer));
                    gzipSource.a(gzipBuffer);
                } finally {
                    if (gzipSource != null) {
                        gzipSource.close();
                    }
                }
                contentBuffer = gzipBuffer;
            }
            if (!isPlaintext(contentBuffer)) {
                return null;
            }

            // Only a contentLength of exactly 0 skips decoding; any other value decodes the buffer
            // with the chosen charset.
            if (contentLength != 0) {
                responseContent = contentBuffer.a(charset);
            }
        }
        return responseContent;
    }

    /**
     * Same test as NVUtils.isPlaintext: min(buffer.b, 64) bytes are copied to prefix and up to 16
     * values from s() are checked. A non-whitespace ISO control value, or an EOFException, gives
     * false.
     */
    private static boolean isPlaintext(c buffer) {
        try {
            c prefix = new c();
            long byteCount = buffer.b < 64 ? buffer.b : 64;
            buffer.a(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.f()) {
                    break;
                }
                int codePoint = prefix.s();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    private boolean isBodyEncodedSupport(q headers) {
        String contentEncoding = headers.a("Content-Encoding");
        return contentEncoding == null || contentEncoding.equalsIgnoreCase("identity")
                || contentEncoding.equalsIgnoreCase("gzip");
    }

    @Override
    public y intercept(a chain) throws IOException {
        w request = chain.a();
        String urlPath = request.a.toString();
        String responseContent = null;
        // The call proceeds before the id lookup, so a response is obtained and returned whether
        // or not any ids match; an IOException here propagates to the caller.
        y response = chain.a(request);
        Throwable error = null;
        List<Data> datas = null;
        Set<String> ids = CommandManager.getIdsByUrl(urlPath);
        // When there are no ids, the body is never read and nothing is reported.
        if (ids != null) {
            datas = new ArrayList<>();
            try {
                // Any Throwable raised while reading the body is kept and attached to each Data,
                // so a report is still sent and the response is still returned.
                responseContent = getResponseContent(response);
            } catch (Throwable e) {
                error = e;
            }
            // Each id gets its own Data with the same code c, body and error, and the whole list
            // goes out in one asynchronous call.
            for (String id : ids) {
                Data data = new Data(id, "network");
                data.setCode(response.c);
                if (responseContent != null) {
                    data.setResponse(responseContent);
                }
                if (error != null) {
                    data.addError(error);
                }
                datas.add(data);
            }
            Reporter.reportDataAsync(datas);
        }
        return response;
    }

}
