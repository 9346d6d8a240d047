/*
 * Callback that receives either a success value or an error.
 */
package com.meituan.android.mss;

public interface ResultCallback<T, U> {
    void onSuccess(T success);

    void onError(U error);
}
