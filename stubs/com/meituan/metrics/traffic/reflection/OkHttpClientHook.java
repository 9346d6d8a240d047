// Stand-in for the metrics SDK's traffic hook, which is not rebuilt: no traffic is counted, so
// the client is left as it is.
package com.meituan.metrics.traffic.reflection;

public class OkHttpClientHook {
    public static void hook(com.squareup.okhttp.OkHttpClient target) {
    }
}
