// The app's API error (its package holds no file of the first commit, so it stands with the
// stand-ins): a response whose "status" is not 0, with the server's message.
package com.meituan.android.phoenix.atom.net.gson;

public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
