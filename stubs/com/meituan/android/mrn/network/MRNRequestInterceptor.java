// Stand-in for the React Native container's request interceptor: intercept is given
// the request's chain (request: the request's JSON, proceed: goes on with the given request and callback) and
// the callback the result goes to.
package com.meituan.android.mrn.network;

import com.meituan.android.mrn.module.utils.RequestCallback;

import org.json.JSONObject;

public interface MRNRequestInterceptor {
    void intercept(Chain chain, RequestCallback complete);

    interface Chain {
        JSONObject request();

        void proceed(JSONObject request, RequestCallback complete);
    }
}
