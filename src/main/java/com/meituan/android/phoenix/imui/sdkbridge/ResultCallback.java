/*
 * Three-way result callback: success with data, error with code and message, failure with error
 * code.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

public interface ResultCallback {
    void onSuccess(String data, String tag);

    void onError(String data, int code, String message);

    void onFailure(String tag, int errorCode);
}
