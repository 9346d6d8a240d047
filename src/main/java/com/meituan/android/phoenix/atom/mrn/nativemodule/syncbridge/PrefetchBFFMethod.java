/*
 * Exposes a sync-bridge call that starts a BFF prefetch for a url supplied by the caller. Both
 * entry points first check that params carries a non-empty "url". They then build a
 * BFFPrefetchHelper for that url, call initTags before prefetch, and pass "SyncBridge" as the
 * source tag. The synchronous variant only logs the outcome, while the asynchronous one forwards
 * success data or error details to the JavaScript callback. Each entry point returns a success map
 * as soon as prefetch has been requested, so that return value says nothing about whether the
 * request itself succeeded.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.gcmrn.model.MRNOperations;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.mrn.ssr.prefetch.BFFPrefetchHelper;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.LogUtils2;

public class PrefetchBFFMethod extends SyncBridgeBase {
    public PrefetchBFFMethod(Context con) {
        super(con);
        // Kept in context3 because both entry points build their BFFPrefetchHelper from this
        // field.
        context3 = con;
    }

    public Context context3;

    @Override
    public WritableMap executeWithParams(ReadableMap params) {
        if (params == null) {
            return PHXSyncBridgeManagerModule.failMap("params" +
                    " cannot null");
        }
        // A missing key and an empty string are both rejected here, before any helper is created,
        // so getString below only runs on a present, non-empty url.
        if (!params.hasKey("url") || TextUtils.isEmpty(params.getString("url"))) {
            return PHXSyncBridgeManagerModule.failMap("url cannot null");
        }
        final String url = params.getString("url");
        BFFPrefetchHelper BFFPrefetchHelper =
                new BFFPrefetchHelper(context3, url);
        // In both entry points initTags is called on the new helper before prefetch.
        BFFPrefetchHelper.initTags();
        BFFPrefetchHelper.prefetch(new BFFPrefetchHelper.ResultCallback() {
            @Override
            public void onSuccess(@NonNull MRNOperations result) {
                LogUtils2.logWarn("prefetchBFF", "request success, url=" + url);
            }

            @Override
            public void onFallback() {

            }

            @Override
            public void onError(String code, String msg) {
                LogUtils2.logWarn("prefetchBFF", code + msg);

            }
        },"SyncBridge");
        // This code-0 map is returned whatever the callbacks report; callers that need the real
        // outcome use executeWithParamsAsync.
        WritableMap retSuccessMap = Arguments.createMap();
        retSuccessMap.putString("message", "success");
        retSuccessMap.putInt("code", 0);
        return retSuccessMap;
    }


    @Override
    public WritableMap executeWithParamsAsync(ReadableMap params, final Callback callback) {
        if (params == null) {
            return PHXSyncBridgeManagerModule.failMap("params cannot null");
        }
        if (!params.hasKey("url") || TextUtils.isEmpty(params.getString("url"))) {
            return PHXSyncBridgeManagerModule.failMap("url cannot null");
        }

        final String url = params.getString("url");
        BFFPrefetchHelper BFFPrefetchHelper =
                new BFFPrefetchHelper(context3, url);
        BFFPrefetchHelper.initTags();
        BFFPrefetchHelper.prefetch(new BFFPrefetchHelper.ResultCallback() {
            @Override
            public void onSuccess(@NonNull MRNOperations result) {
                LogUtils2.logWarn("prefetchBFF", "request success, url=" + url);
                try {
                    WritableMap writableMap = Arguments.createMap();
                    // The MRNOperations result is serialized to a JSON string through the app
                    // model's toJson, so the callback receives "data" as a string rather than as a
                    // nested map.
                    writableMap.putString("data",
                            PhoenixAtom.peekInstance().getModel().get().toJson(result));
                    writableMap.putString("message", "success");
                    writableMap.putInt("code", 0);
                    callback.invoke(writableMap);
                } catch (Exception e) {
                    // A serialization failure is reported through the same callback with code -1
                    // and the exception message.
                    callback.invoke(PHXSyncBridgeManagerModule.failMap(-1, e.getMessage()));
                }
            }

            @Override
            public void onFallback() {

            }

            @Override
            public void onError(String code, String msg) {
                LogUtils2.logWarn("prefetchBFF", code + msg);
                // The string error code is parsed into the int code of the fail map, and msg is
                // passed through unchanged.
                callback.invoke(PHXSyncBridgeManagerModule.failMap(Integer.parseInt(code), msg));
            }
        },"SyncBridge");
        // This immediate map only confirms that the prefetch was requested; the success or failure
        // of the request reaches JavaScript only through callback.
        WritableMap retSuccessMap = Arguments.createMap();
        retSuccessMap.putString("message", "success");
        retSuccessMap.putInt("code", 0);
        return retSuccessMap;
    }
}
