// Stand-in for the MTC container's answer callback: a result or a failure.
package com.meituan.android.mtc.callback;

public interface Callback2<T> {
    void onSuccess(T result);

    void onFail(int code, String message);
}
