// Stand-in for the React Native container's router callback: the opened page's result, or why it
// could not be opened.
package com.meituan.android.mrn.module.utils;

import org.json.JSONObject;

public interface RouterCallback {
    void onSuccess(JSONObject message);

    void onError(String errorMsg, Throwable error, JSONObject errorMessage);
}
