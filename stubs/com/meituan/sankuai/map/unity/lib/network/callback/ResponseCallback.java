// Stand-in for the map module's network callback: a request's data, or its error code and message.
package com.meituan.sankuai.map.unity.lib.network.callback;

public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onError(int errorCode, String errorMsg);
}
