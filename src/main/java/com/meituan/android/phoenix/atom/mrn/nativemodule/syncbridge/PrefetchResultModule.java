/*
 * Lets React Native read the result of a request that was prefetched earlier, looked up by a key
 * that PrefetchKeys builds from the biz, pageName and key params. The synchronous path returns
 * PrefetchManager's stored result directly. The async path hands the key to consumeCache and
 * reports through the JS callback. Both paths reject an empty biz, pageName or key, checked in
 * that order, with a failMap naming the first bad field.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchCallback;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchKeys;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchManager;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.sankuai.common.utils.NumberUtils;

import org.json.JSONObject;

public class PrefetchResultModule extends SyncBridgeBase {

    public PrefetchResultModule(Context context) {
        super(context);
    }

    /**
     * The value from getPrefetchResult is returned exactly as PrefetchManager supplies it, and
     * "success" is logged even before that value is checked.
     */
    @Override
    public WritableMap executeWithParams(ReadableMap params) {
        String biz = params.getString("biz");
        if (TextUtils.isEmpty(biz)) {
            return PHXSyncBridgeManagerModule.failMap("biz cannot null");
        }

        String pageName = params.getString("pageName");
        if (TextUtils.isEmpty(pageName)) {
            return PHXSyncBridgeManagerModule.failMap("pageName cannot null");
        }

        String api = params.getString("key");
        if (TextUtils.isEmpty(api)) {
            return PHXSyncBridgeManagerModule.failMap("key cannot null");
        }

        String prefetchKey = PrefetchKeys.buildKey(biz, pageName, api);
        WritableMap result = PrefetchManager.getPrefetchResult(prefetchKey);
        LogUtils2.logWarn("getPrefetchResult", "success, key="+prefetchKey);
        return result;
    }

    @Override
    public WritableMap executeWithParamsAsync(ReadableMap params, final Callback callback) {
        String biz = params.getString("biz");
        if (TextUtils.isEmpty(biz)) {
            callback.invoke(PHXSyncBridgeManagerModule.failMap("biz cannot null"));
            return null;
        }

        String pageName = params.getString("pageName");
        if (TextUtils.isEmpty(pageName)) {
            callback.invoke(PHXSyncBridgeManagerModule.failMap("pageName cannot null"));
            return null;
        }

        String api = params.getString("key");
        if (TextUtils.isEmpty(api)) {
            callback.invoke(PHXSyncBridgeManagerModule.failMap("key cannot null"));
            return null;
        }

        final String prefetchKey = PrefetchKeys.buildKey(biz, pageName, api);
        PrefetchManager.consumeCache(prefetchKey, new PrefetchCallback() {
            @Override
            public void onError(String code, String msg) {
                // Builds an error response with the message and a numeric code, without a "data"
                // key.
                WritableMap response = Arguments.createMap();
                response.putString("message", msg);
                // A non-numeric error code falls back to -1, so for example "E01" is sent as -1
                // while "404" is sent as 404.
                response.putInt("code", NumberUtils.parseInt(code, -1));
                LogUtils2.logWarn("getPrefetchResult", "fail, key="+prefetchKey+code+msg);
                callback.invoke(response);
            }

            @Override
            public void onSuccess(JSONObject data) {
                WritableMap response = Arguments.createMap();
                JSONObject prefetchData = data.optJSONObject("data");
                if (prefetchData != null) {
                    LogUtils2.logWarn("getPrefetchResult", "success, key="+prefetchKey);
                    response.putString("data", prefetchData.toString());
                    response.putString("message", "success");
                    response.putInt("code", 0);
                    callback.invoke(response);
                } else {
                    LogUtils2.logWarn("getPrefetchResult", "fail, key="+prefetchKey);
                    callback.invoke(PHXSyncBridgeManagerModule.failMap("cache data null"));
                }
            }
        });
        return null;
    }
}
