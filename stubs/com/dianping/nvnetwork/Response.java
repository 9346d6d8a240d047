package com.dianping.nvnetwork;

import java.util.HashMap;

/**
 * Stand-in for the Shark network library's response: status code (negative when the request
 * failed), headers, body bytes and the error of a failed request. Built through {@link Builder}.
 */
public class Response {
    private final int statusCode;
    private final HashMap<String, String> headers;
    private final byte[] result;
    private final Object error;

    Response(int statusCode, HashMap<String, String> headers, byte[] result, Object error) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.result = result;
        this.error = error;
    }

    public int statusCode() {
        return statusCode;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public byte[] result() {
        return result;
    }

    public Object error() {
        return error;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Builder; statusCode sets the status code, error the error. */
    public static class Builder {
        private int statusCode;
        private HashMap<String, String> headers = new HashMap<>();
        private byte[] result;
        private Object error;

        public Builder() {
        }

        Builder(Response response) {
            this.statusCode = response.statusCode;
            this.headers = response.headers;
            this.result = response.result;
            this.error = response.error;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder error(Object error) {
            this.error = error;
            return this;
        }

        Builder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        Builder result(byte[] result) {
            this.result = result;
            return this;
        }

        public Response build() {
            return new Response(statusCode, headers, result, error);
        }
    }
}
