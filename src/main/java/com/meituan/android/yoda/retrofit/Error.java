package com.meituan.android.yoda.retrofit;

/**
 * A failed verification: the SDK's code and message.
 */
public class Error {
    public final int code;
    public final String message;
    /** 1 when the user chose to leave the verification for another way. */
    public int YODErrorUserInteractionKey;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
