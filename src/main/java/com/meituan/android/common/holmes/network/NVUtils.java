/*
 * Builds network reports for URLs that have ids registered in CommandManager. handleNV looks up
 * ids by request.c(). When response.m is set, it decodes the response bytes, honouring gzip and
 * the Content-Type charset and skipping bodies that look binary. When the flag is not set, it
 * records field f as an error if it is a Throwable, or as a text note otherwise. One Data record
 * per id then goes to Reporter.reportDataAsync, and the response is returned untouched in every
 * case.
 */
package com.meituan.android.common.holmes.network;

import com.dianping.nvnetwork.m;
import com.dianping.nvnetwork.p;
import com.meituan.android.common.holmes.CommandManager;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.Data;
import com.squareup.okhttp.t;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.c;
import okio.e;
import okio.k;

public class NVUtils {

    private static final int HTTP_CONTINUE = 100;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    NVUtils() {
    }

    /**
     * A missing or non-numeric Content-Length yields -1, which the other checks treat as an
     * unknown length.
     */
    private static long contentLength(HashMap<String, String> headers) {
        return stringToLong(getHeader(headers, "Content-Length"));
    }

    private static long stringToLong(String s) {
        if (s == null) {
            return -1;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Scans every entry with equalsIgnoreCase because HTTP header names are case-insensitive and
     * HashMap lookup is not; if several keys differ only by case, the first match in iteration
     * order wins.
     */
    private static String getHeader(HashMap<String, String> headers, String key) {
        if (headers == null) {
            return null;
        }
        String value = null;
        String k = null;
        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> curEntry : entrySet) {
            k = curEntry.getKey();
            if (key.equalsIgnoreCase(k)) {
                value = curEntry.getValue();
                break;
            }
        }
        return value;
    }

    /**
     * Copies min(buffer.b, 64) bytes into a separate prefix, so the original buffer is left intact
     * for decoding. It then checks up to 16 values read by s(). Any ISO control value that is not
     * whitespace, such as a NUL near the start, gives false, and so does an EOFException.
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

    /**
     * Only an absent, identity or gzip encoding counts as decodable; any other value, such as
     * deflate, makes getResponseContent return null.
     */
    private static boolean isBodyEncodedSupport(HashMap<String, String> headers) {
        String contentEncoding = getHeader(headers, "Content-Encoding");
        return contentEncoding == null || contentEncoding.equalsIgnoreCase("identity")
                || contentEncoding.equalsIgnoreCase("gzip");
    }

    private static boolean hasBody(m request, p response, long contentLength) {
        if (request.d.equals("HEAD")) {
            return false;
        }
        int responseCode = response.g;
        if (((responseCode >= HTTP_CONTINUE && responseCode < 200) || responseCode == 204
                || responseCode == 304)) {
            return contentLength != -1L
                    || "chunked".equalsIgnoreCase(getHeader(response.i, "Transfer-Encoding"));
        }
        return true;
    }

    private static String getResponseContent(m request, p response) throws IOException {
        long contentLength = contentLength(response.i);
        if (!hasBody(request, response, contentLength)) {
            return null;
        }
        if (!isBodyEncodedSupport(response.i)) {
            return null;
        }

        e source = null;
        c responseBody = new c();
        try {
            Charset charset = UTF8;
            String contentType = getHeader(response.i, "Content-Type");
            t contentTypeEntity = t.a(contentType);
            // Without a Content-Type header, UTF-8 is used; a charset the JVM does not support
            // ends the method with null.
            if (contentType != null) {
                try {
                    charset = contentTypeEntity.a(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return null;
                }
            }
            // The bytes come from the array response.e through a ByteArrayInputStream, which does
            // not alter the array, so the response handed back later still holds them.
            okio.t rawSource = okio.m.a(new ByteArrayInputStream(response.e));
            String contentEncoding = getHeader(response.i, "Content-Encoding");
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
                source = okio.m.a(new k(rawSource));
            } else {
                source = okio.m.a(rawSource);
            }
            source.a(responseBody);
            if (!isPlaintext(responseBody)) {
                return null;
            }
            // A declared Content-Length of 0 gives null even when bytes were read, while an
            // unknown length of -1 still decodes.
            if (contentLength != 0) {
                return responseBody.a(charset);
            } else {
                return null;
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }

    public static p handleNV(m request, p response) {
        // A null set means no command is registered for this URL, so nothing is read or reported.
        Set<String> ids = CommandManager.getIdsByUrl(request.c());
        if (ids != null) {
            String responseContent = null;
            List<Throwable> errors = new ArrayList<Throwable>();
            String info = null;
            // Failures while reading the body are collected instead of thrown, so a report is
            // still sent and the caller still gets its response.
            if (response.m) {
                try {
                    responseContent = getResponseContent(request, response);
                } catch (Throwable e) {
                    errors.add(e);
                }
            } else {
                Object o = response.f;
                if (o instanceof Throwable) {
                    errors.add((Throwable) o);
                } else if (o != null) {
                    info = o.toString();
                }
            }
            String id;
            Data data;
            List<Data> datas = new ArrayList<>();
            // Each id gets its own Data carrying the same code, body, errors and info, and all of
            // them go out in one asynchronous call.
            for (Iterator<String> iter = ids.iterator(); iter.hasNext(); ) {
                id = iter.next();
                data = new Data(id, "network");
                data.setCode(response.g);
                if (responseContent != null) {
                    data.setResponse(responseContent);
                }
                for (Throwable error : errors) {
                    data.addError(error);
                }
                if (info != null) {
                    data.addInfo(info);
                }
                datas.add(data);
            }
            Reporter.reportDataAsync(datas);
        }
        return response;
    }
}
