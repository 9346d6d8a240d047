package com.meituan.android.phoenix.atom.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.net.cat.report.ResponseDecoder;
import com.squareup.okhttp.Headers;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads the API's JSON bodies and sizes requests for the network monitors. The API answers
 * {"status": 0, "message": ..., "data": ...}; a status other than 0 is the business error code.
 */
public final class NetResponseHelper {
    private NetResponseHelper() {
    }

    /** The code of a successful response, also used when a successful response has no body. */
    public static int defaultStatusCode() {
        return 200;
    }

    /** The code reported for a response whose body is empty. */
    public static int getEmptyBodyCode() {
        return 204;
    }

    /** Null when the bytes are empty or not JSON. */
    public static JsonElement parseBody(byte[] data, Charset charset, String contentEncoding) {
        return ResponseDecoder.parseJson(data, charset, contentEncoding);
    }

    /**
     * The body's business status; a status of 0, or a body without one, is a success and gives
     * defaultStatusCode().
     */
    public static int extractStatusCode(JsonElement json) {
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("status") && object.get("status").isJsonPrimitive()) {
                try {
                    int status = object.get("status").getAsInt();
                    return status == 0 ? defaultStatusCode() : status;
                } catch (NumberFormatException e) {
                    return defaultStatusCode();
                }
            }
        }
        return defaultStatusCode();
    }

    /** The business status of a JSON body, as extractStatusCode reads it. */
    public static int parseBodyCode(byte[] data, Charset charset, String contentEncoding) {
        return extractStatusCode(parseBody(data, charset, contentEncoding));
    }

    /** The code under which a response is reported whose real code goes along as text. */
    public static int getReportCode() {
        return defaultStatusCode();
    }

    /** An elapsed time worth reporting: from 0 up to a minute. */
    public static boolean checkElapsedTime(long elapsedMillis) {
        return elapsedMillis >= 0 && elapsedMillis < 60000;
    }

    /** 1 for http, 2 for https, 0 for anything else. */
    public static int getProtocolType(String protocol) {
        if ("https".equalsIgnoreCase(protocol)) {
            return 2;
        }
        return "http".equalsIgnoreCase(protocol) ? 1 : 0;
    }

    public static int getProtocolCode(String protocol) {
        return getProtocolType(protocol);
    }

    /** Bytes of the header names and values. */
    public static long getHeadersSize(Headers headers) {
        long size = 0;
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                size += headers.name(i).length() + headers.value(i).length();
            }
        }
        return size;
    }

    /** A body that could not be read. */
    public static class NetReadException extends IOException {
        public NetReadException() {
            super("response body unreadable");
        }
    }

    /** A body too large to hold in memory. */
    public static class NetOutOfMemoryException extends IOException {
        public NetOutOfMemoryException() {
            super("response body too large");
        }
    }
}
