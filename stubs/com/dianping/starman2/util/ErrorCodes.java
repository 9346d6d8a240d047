// Stand-in for the network library's code helpers: an HTTP 2xx is a success; a server-cache report
// is 200 when the response's cache header tells of a hit, else -1.
package com.dianping.starman2.util;

import com.dianping.starman2.Headers2;

import java.util.List;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    public static int serverCacheCode(String url, Headers2 headers) {
        List<String> cache = headers == null ? null : headers.get("X-Cache");
        if (cache != null) {
            for (String value : cache) {
                if (value != null && value.toUpperCase().contains("HIT")) {
                    return 200;
                }
            }
        }
        return -1;
    }
}
