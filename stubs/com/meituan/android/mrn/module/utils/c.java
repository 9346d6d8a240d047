// Stand-in for the React Native container's request callback under its shrunk name: a with the
// result, b with the failure's code, cause and the request's params.
package com.meituan.android.mrn.module.utils;

import org.json.JSONObject;

public interface c {
    void a(JSONObject result);

    void b(String code, Throwable error, JSONObject params);
}
