// The keep-alive wrapper's logger hooks under the shipped name that the app calls.
package com.sankuai.meituan.keepalive.wrapper;

public interface d {
    void a(String message, Throwable error);

    void b(int key, long value);

    void c(String tag, String... values);

    /** The SDK is ready. */
    void d();

    void i(String key, String value);
}
