// Stand-in for the data service library's HTTP response: status code, body
// and the error of a failed request.
package com.dianping.dataservice.http;

import com.dianping.dataservice.Response;

public class HttpResponse implements Response {
    private final int statusCode;
    private final byte[] result;
    private final Object error;

    public HttpResponse(int statusCode, byte[] result, Object error) {
        this.statusCode = statusCode;
        this.result = result;
        this.error = error;
    }

    public int statusCode() {
        return statusCode;
    }

    public byte[] result() {
        return result;
    }

    @Override
    public Object error() {
        return error;
    }
}
