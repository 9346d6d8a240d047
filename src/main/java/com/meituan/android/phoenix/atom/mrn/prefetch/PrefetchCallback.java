/*
 * Receives one prefetch outcome: the response data on success, or an error code and message.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public interface PrefetchCallback {

    void onSuccess(@Nullable JSONObject data);

    void onError(String code, String message);

}
