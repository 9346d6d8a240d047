// Stand-in for the network library's HTTP error: a response whose status is not 2xx, as the rx
// adapter signals it.
package com.sankuai.meituan.retrofit2.exception;

import com.sankuai.meituan.retrofit2.Response;

public class HttpException extends RuntimeException {
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        this.response = response;
    }

    /** The response, with its error body. */
    public Response<?> response() {
        return response;
    }
}
