// Stand-in for the MSI container's callback: an API's answer or its error.
package com.meituan.msi.bean;

public interface ApiCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
