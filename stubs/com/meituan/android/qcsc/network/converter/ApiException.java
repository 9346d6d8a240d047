// Stand-in for the ride network library's API error: the server's answer carried an error status
// and message instead of data.
package com.meituan.android.qcsc.network.converter;

import java.io.IOException;

public class ApiException extends IOException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
