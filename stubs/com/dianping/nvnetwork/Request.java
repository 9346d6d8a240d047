package com.dianping.nvnetwork;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Stand-in for the Shark network library's request: URL, method, headers, body stream, timeout
 * (ms, 0 for the client's own) and the monitoring command name.
 */
public class Request {
    private final String url;
    private final String method;
    private final HashMap<String, String> headers;
    private final InputStream input;
    private final int timeout;
    private final String catCommand;

    Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new HashMap<>(builder.headers);
        this.input = builder.input;
        this.timeout = builder.timeout;
        this.catCommand = builder.catCommand;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public InputStream input() {
        return input;
    }

    public int timeout() {
        return timeout;
    }

    public String catCommand() {
        return catCommand;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private HashMap<String, String> headers = new HashMap<>();
        private InputStream input;
        private int timeout;
        private String catCommand;

        public Builder() {
        }

        Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = new HashMap<>(request.headers);
            this.input = request.input;
            this.timeout = request.timeout;
            this.catCommand = request.catCommand;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeaders(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder input(InputStream input) {
            this.input = input;
            return this;
        }

        public Builder timeout(int timeoutMillis) {
            this.timeout = timeoutMillis;
            return this;
        }

        public Builder catCommand(String catCommand) {
            this.catCommand = catCommand;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
