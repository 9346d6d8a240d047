package com.meituan.phoenix.core;

/**
 * A request of the Phoenix network helper: the URL it goes to.
 */
public class RequestConfig {
    public final String url;

    public RequestConfig(String url) {
        this.url = url;
    }
}
