package com.sankuai.meituan.switchtestenv;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;

/**
 * Sends the env switch service's requests: the provider builds the call when it is sent, and the
 * callback gets its reply on the main thread.
 */
final class EnvRequestHelper {
    private EnvRequestHelper() {
    }

    interface CallProvider<T> {
        Call<T> createCall();
    }

    static <T> void enqueue(CallProvider<T> provider, Callback<T> callback) {
        provider.createCall().enqueue(callback);
    }
}
