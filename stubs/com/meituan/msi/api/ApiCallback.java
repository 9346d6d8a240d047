// Stand-in for the MSI bridge's callback of a custom API: its result or its failure.
package com.meituan.msi.api;

public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String message);
}
