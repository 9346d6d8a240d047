package com.sankuai.meituan.retrofit2.adapter.rxjava;

/**
 * Stand-in for the network library's RxJava adapter factory under the short name some callers
 * use; both methods give a {@link RxJavaCallAdapterFactory} with no scheduler of its own.
 */
public final class f {
    private f() {
    }

    public static RxJavaCallAdapterFactory a() {
        return RxJavaCallAdapterFactory.create();
    }

    public static RxJavaCallAdapterFactory d() {
        return RxJavaCallAdapterFactory.create();
    }
}
