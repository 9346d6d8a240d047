// Stand-in for the sign-in SDK's success callback.
package com.meituan.passport.converter;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
