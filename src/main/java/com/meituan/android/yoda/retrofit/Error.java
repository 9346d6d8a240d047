package com.meituan.android.yoda.retrofit;

/**
 * A failed verification: the SDK's code and message.
 */
public class Error {
    public final int code;
    public final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
