// Stand-in for the React Native container's request callback: onSuccess with the
// result, onFailure with the failure's code, cause and the request's params.
package com.meituan.android.mrn.module.utils;

import org.json.JSONObject;

public interface RequestCallback {
    void onSuccess(JSONObject result);

    void onFailure(String code, Throwable error, JSONObject params);
}
