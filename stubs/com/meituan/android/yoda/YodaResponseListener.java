// Stand-in for the verification SDK's result listener.
package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

public interface YodaResponseListener {
    void onYodaResponse(String requestCode, String response);

    void onError(String requestCode, Error error);

    void onCancel(String requestCode);
}
