// Stand-in for the ride network library's API error: the server's answer carried an error status,
// its message and, where the server gave it, its error data instead of data.
package com.meituan.android.qcsc.network.converter;

import com.meituan.android.qcsc.network.error.ErrorData;

import java.io.IOException;

public class ApiException extends IOException {
    public int code;
    public String msg;
    public ErrorData errorData;

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, ErrorData errorData) {
        super(message);
        this.code = code;
        this.msg = message;
        this.errorData = errorData;
    }

    public int getCode() {
        return code;
    }
}
