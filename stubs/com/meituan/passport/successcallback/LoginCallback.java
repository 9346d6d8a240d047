// Stand-in for the sign-in SDK's verification callback.
package com.meituan.passport.successcallback;

import com.meituan.android.yoda.retrofit.Error;

public interface LoginCallback {
    void onSuccess(Object requestCode);

    void onCancel(String requestCode);

    void onError(String requestCode, Error error);
}
