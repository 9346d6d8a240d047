// Stand-in for the sign-in SDK's success callback (P1).
package com.meituan.passport.converter;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
