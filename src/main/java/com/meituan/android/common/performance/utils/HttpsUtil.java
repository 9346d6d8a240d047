/*
 * Sends one request per call over HttpURLConnection: a non-null body makes it a JSON POST, a null
 * body leaves the default GET. Both paths read the reply into a UTF-8 string and record the
 * response code in the caller's Status.
 */
package com.meituan.android.common.performance.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP(S) calls of the performance module: the body comes back as a string and the status
 * code in the given Status.
 */
public class HttpsUtil {
    /**
     * Milliseconds, applied separately to the connect and to each read.
     */
    private static final int TIMEOUT = 15000;
    private static volatile boolean sDebug = false;

    public static class Status {
        public int mCode;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static String get(String url, Status status) throws IOException {
        return request(url, null, status);
    }

    public static String post(String url, String body, Status status) throws IOException {
        return request(url, body, status);
    }

    private static String request(String url, String body, Status status) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                // Closing the stream finishes the body before getResponseCode waits for the reply.
                out.close();
            }
            int code = connection.getResponseCode();
            // The code is stored before the body is read, so the caller still sees it if reading
            // throws.
            if (status != null) {
                status.mCode = code;
            }
            if (sDebug) {
                LogUtil.d("HttpsUtil", url + " " + code);
            }
            // Codes 400 and above read the error stream, which is null when the server sent no
            // body; that returns null instead of throwing.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs even when a step throws, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
