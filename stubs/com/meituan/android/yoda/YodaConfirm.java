// Stand-in for the verification SDK (slider, SMS and face checks), which is not rebuilt: no check
// can be passed here, so every confirmation ends in the listener's onError.
package com.meituan.android.yoda;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.retrofit.Error;

public class YodaConfirm {
    private final YodaResponseListener listener;

    private YodaConfirm(YodaResponseListener listener) {
        this.listener = listener;
    }

    public static YodaConfirm getInstance(FragmentActivity activity, YodaResponseListener listener) {
        return new YodaConfirm(listener);
    }

    /** requestUrl names the check; its request code is the url itself. */
    public void startConfirm(String requestUrl) {
        if (listener != null) {
            listener.onError(requestUrl, new Error(-1, "verification is not available"));
        }
    }
}
