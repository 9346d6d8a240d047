// Stand-in for the Recce container's request failure: its code and message.
package com.meituan.android.recce.common.bridge.request.exception;

public class RequestException extends Exception {
    public final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }
}
