// Stand-in for the network library's raw response: status, headers and the unread body as a call
// factory returns them.
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RawResponse {
    private final String url;
    private final int code;
    private final String reason;
    private final List<Header> headers;
    private final ResponseBody body;

    RawResponse(Builder builder) {
        this.url = builder.url;
        this.code = builder.code;
        this.reason = builder.reason;
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.body = builder.body;
    }

    public String url() {
        return url;
    }

    public int code() {
        return code;
    }

    public String reason() {
        return reason;
    }

    public List<Header> headers() {
        return headers;
    }

    public ResponseBody body() {
        return body;
    }

    public static final class Builder {
        private String url;
        private int code;
        private String reason;
        private List<Header> headers = new ArrayList<>();
        private ResponseBody body;

        public Builder() {
        }

        public Builder(RawResponse response) {
            this.url = response.url;
            this.code = response.code;
            this.reason = response.reason;
            this.headers = new ArrayList<>(response.headers);
            this.body = response.body;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = new ArrayList<>(headers);
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public RawResponse build() {
            return new RawResponse(this);
        }
    }
}
