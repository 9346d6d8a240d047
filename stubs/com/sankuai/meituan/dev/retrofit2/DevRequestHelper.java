// Stand-in for the dev tools' request helper: the factory makes the call when it is sent, and the
// callback gets its reply.
package com.sankuai.meituan.dev.retrofit2;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestCallback;

public class DevRequestHelper {
    public interface RequestFactory<T> {
        Call<T> create();
    }

    public static <T> void enqueue(RequestFactory<T> factory, RequestCallback<T> callback) {
        factory.create().enqueue(callback);
    }
}
