/*
 * Intercepts requests and, while SSPR is enabled in SsrConfig, forwards a copy of the request
 * whose params object gains context, device info, bundle list and timestamp entries; otherwise it
 * forwards the request as is. Both paths pass results straight through to the caller's callback.
 * The bundle list comes from the request's options.gcsspr_bundleList via parseBundleList.
 */
package com.dianping.gcmrn.prerender.sspr.interceptors;

import android.text.TextUtils;

import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.gcmrn.tools.IoUtils;
import com.meituan.android.mrn.module.utils.RequestCallback;
import com.meituan.android.mrn.network.MRNRequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds SSPR params to the request unless SSPR is disabled
 */
public class SsprRequestInterceptor implements MRNRequestInterceptor {

    @Override
    public void intercept(Chain chain, RequestCallback complete) {
        // The switch is read on each request, so toggling it takes effect on the next call.
        if (!SsrConfig.getInstance().isSsprDisabled()) {
            interceptWithParams(chain, complete);
        } else {
            interceptDirect(chain, complete);
        }
    }

    public final void interceptWithParams(Chain chain, RequestCallback complete) {
        final JSONObject data = chain.request();
        JSONObject dataWrapper = data;
        try {
            // Round-tripping through toString gives a copy, so the entries below are added to
            // gcmrnData while data stays unmodified.
            JSONObject gcmrnData = new JSONObject(data.toString());
            final JSONObject params = gcmrnData.optJSONObject("params");
            // Without a params object the copy is still forwarded, with no SSPR entries.
            if (params != null) {
                params.put("gcssprContext", IoUtils.identity(ScreenUtils.getContextInfo()));
                params.put("gcssprDeviceInfo", IoUtils.identity(ScreenUtils.getDeviceInfo(AppInfo.getApplication())));
                // Bundle names are read from the original data, which holds the same options as
                // the copy.
                params.put("gcssprBundleList", IoUtils.identity(ScreenUtils.buildBundleList(parseBundleList(data))));
                params.put("gcssprTimestamp", System.currentTimeMillis());
            }
            dataWrapper = gcmrnData;
        } catch (JSONException e) {
            // falls back to the unmodified request data
        }

        // Success and failure are forwarded unchanged, including the request params given on
        // failure.
        chain.proceed(dataWrapper, new RequestCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                complete.onSuccess(response);
            }

            @Override
            public void onFailure(String e, Throwable exception, JSONObject reqParams) {
                complete.onFailure(e, exception, reqParams);
            }
        });
    }

    public final void interceptDirect(Chain chain, RequestCallback complete) {
        chain.proceed(chain.request(), new RequestCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                complete.onSuccess(response);
            }

            @Override
            public void onFailure(String e, Throwable exception, JSONObject reqParams) {
                complete.onFailure(e, exception, reqParams);
            }
        });
    }

    /**
     * Collects the non-empty names in options.gcsspr_bundleList in order; for ["a", "", "b"] the
     * result is [a, b]. A missing options object or array gives an empty list, never null.
     */
    public static List<String> parseBundleList(JSONObject data)  {
        JSONObject options = data.optJSONObject("options");
        List<String> result = new ArrayList<>();
        if (options != null) {
            JSONArray bundleList = options.optJSONArray("gcsspr_bundleList");
            if (bundleList != null) {
                for (int i = 0; i < bundleList.length(); i++) {
                    String bundleName = bundleList.optString(i);
                    if (!TextUtils.isEmpty(bundleName)) {
                        result.add(bundleName);
                    }
                }
            }
        }
        return result;
    }
}
