// Stand-in for the metrics SDK's traffic hook, which is not rebuilt: no traffic is counted, so
// the client is left as it is.
package com.meituan.metrics.traffic.reflection;

public class OkHttp3TrafficHook {
    public static void hook(okhttp3.OkHttpClient.Builder target) {
    }
}
