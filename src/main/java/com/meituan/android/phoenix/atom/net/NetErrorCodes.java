package com.meituan.android.phoenix.atom.net;

import com.squareup.okhttp.Response;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * The codes the network monitors report: the HTTP code of a successful response, a negative code
 * for a failed one or for the exception that ended the request.
 */
public final class NetErrorCodes {
    public static final int UNKNOWN = -1;
    public static final int TIMEOUT = -2;
    public static final int UNKNOWN_HOST = -3;
    public static final int CONNECT = -4;
    public static final int SSL = -5;
    public static final int HTTP_ERROR = -6;

    private NetErrorCodes() {
    }

    public static int fromException(Throwable e) {
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return TIMEOUT;
        }
        if (e instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        if (e instanceof ConnectException) {
            return CONNECT;
        }
        if (e instanceof SSLException) {
            return SSL;
        }
        return UNKNOWN;
    }

    public static int fromResponse(Response response) {
        if (response == null) {
            return UNKNOWN;
        }
        return response.isSuccessful() ? response.code() : HTTP_ERROR;
    }
}
