// Stand-in for the metrics SDK's traffic hook, which is not rebuilt: no traffic is counted, so
// the client builder is left as it is.
package com.meituan.metrics.traffic.reflection;

public class OkHttpBuilderHook {
    public static void hook(okhttp3.OkHttpClient.Builder target) {
    }
}
