// Stand-in for the React Native container's request interceptor under its shrunk name: a is given
// the request's chain (a: the request's JSON, c: goes on with the given request and callback) and
// the callback the result goes to.
package com.meituan.android.mrn.network;

import com.meituan.android.mrn.module.utils.RequestCallback;

import org.json.JSONObject;

public interface k {
    void a(a chain, RequestCallback complete);

    interface a {
        JSONObject a();

        void c(JSONObject request, RequestCallback complete);
    }
}
