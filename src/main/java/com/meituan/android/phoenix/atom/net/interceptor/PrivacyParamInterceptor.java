/*
 * Strips privacy-controlled query parameters from outgoing URLs unless the platform privacy filter
 * allows them. The constructor fixes the controlled key list from dynamic config and falls back to
 * the four latitude/longitude keys. intercept rereads a config switch on every request and, when
 * the switch is on, rebuilds the URL through removePrivacyParams.
 */
package com.meituan.android.phoenix.atom.net.interceptor;

import android.net.Uri;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacyParamInterceptor implements Interceptor {
    /**
     * Query keys subject to filtering; the list is filled only in the constructor.
     */
    public ArrayList<String> controlParams;
    public com.meituan.android.privacy.interfaces.NetFilter netFilter;
    /**
     * Starts true and keeps the last value seen in config, so if the key later disappears from
     * config, requests reuse the previous setting.
     */
    public boolean removeLatlngEnabled = true;


    public PrivacyParamInterceptor() {
        controlParams = new ArrayList<>();
        netFilter = Privacy.createNetFilter();
        try {
            JSONArray array = PhxDynamicCfgMgr.getConfigJsonObject().optJSONArray("privacyParamControlList");
            if (array != null && array.length() >0){
                for (int i = 0; i < array.length(); i++) {
                    controlParams.add((String) array.get(i));
                }
            }else {
                controlParams.add("phx_lat");
                controlParams.add("phx_lng");
                controlParams.add("longitude");
                controlParams.add("latitude");
            }
        }catch (Throwable t){
            controlParams.add("phx_lat");
            controlParams.add("phx_lng");
            controlParams.add("longitude");
            controlParams.add("latitude");
        }
    }

    public String removePrivacyParams(String url) {
        Uri uri = Uri.parse(url);
        Set<String> paramNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon();
        // The query is cleared and then rebuilt. bkUrl, the URL without any query, is what the
        // filter is asked about. Each distinct name is appended back once with its first decoded
        // value, so "?a=1&a=2" becomes "?a=1".
        builder.clearQuery();
        String bkUrl = builder.toString();
        for (String paramName : paramNames) {
            // controlled params are kept only when the privacy filter allows them
            if (controlParams.contains(paramName)) {
                if (netFilter == null) {
                    continue;
                }
                // Only the lowest flag bit decides: flags 3 keeps the parameter and flags 2 drops
                // it. When netFilter is null, every controlled key is dropped.
                long risk = netFilter.getAllowedFlags(bkUrl);
                if ((risk & 1) == 0) {
                    continue;
                }
            }
            String encodedValue = uri.getQueryParameter(paramName);
            builder.appendQueryParameter(paramName, encodedValue);
        }



        return builder.toString();
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // If reading config or rewriting throws, the exception is printed and the request proceeds
        // with its original URL, because builder.url is set only after removePrivacyParams
        // returns.
        try {
            JSONObject object = PhxDynamicCfgMgr.getConfigJsonObject();
            if (object.has("enableRemovePhxLatlng")) {
                removeLatlngEnabled = object.optBoolean("enableRemovePhxLatlng");
            }

            if (removeLatlngEnabled) {
                String url = HttpUrl.parse(chain.request().url()).toString();
                builder.url(removePrivacyParams(url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(builder.build());
    }
}
