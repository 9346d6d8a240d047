// Stand-in for the metrics SDK's okhttp3 traffic hook: it would count the client's traffic for the
// metrics backend, which is not in this build, so the client is left as built (hook and install alike).
package com.meituan.metrics.traffic.reflection;

import okhttp3.OkHttpClient;

public class OkHttpTrafficHook {
    public static void hook(OkHttpClient.Builder builder) {
    }

    public static void install(OkHttpClient.Builder builder) {
        hook(builder);
    }
}
