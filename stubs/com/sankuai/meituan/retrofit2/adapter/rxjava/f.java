// Stand-in for the network library's RxJava adapter factory under the short name some callers use;
// both methods give a RxJavaCallAdapterFactory with no scheduler of its own.
package com.sankuai.meituan.retrofit2.adapter.rxjava;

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
