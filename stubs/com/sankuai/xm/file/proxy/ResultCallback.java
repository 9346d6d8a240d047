// Stand-in for the IM SDK's file-proxy result callback.
package com.sankuai.xm.file.proxy;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
