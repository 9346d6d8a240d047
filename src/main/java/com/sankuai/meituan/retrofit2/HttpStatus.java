package com.sankuai.meituan.retrofit2;

/**
 * HTTP status code rules shared by Response and the raw layer.
 */
public final class HttpStatus {
    private HttpStatus() {
    }

    /** A status in [200, 300) is a success. */
    public static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }
}
