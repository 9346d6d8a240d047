package com.sankuai.meituan.retrofit2;

import java.util.Set;

/**
 * A parsed http or https URL; parsing and encoding are okhttp3's.
 */
public final class HttpUrl {
    private final okhttp3.HttpUrl url;

    private HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** Returns null when the value is not a well-formed http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = url == null ? null : okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public String host() {
        return url.host();
    }

    public Set<String> queryParameterNames() {
        return url.queryParameterNames();
    }

    public String queryParameter(String name) {
        return url.queryParameter(name);
    }

    /** Resolves a link (absolute or relative) against this URL, or null when it can't. */
    public HttpUrl resolve(String link) {
        okhttp3.HttpUrl resolved = url.resolve(link);
        return resolved == null ? null : new HttpUrl(resolved);
    }

    public Builder newBuilder() {
        return new Builder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder builder;

        Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }
    }
}
