/*
 * Starts a PrefetchJob named "executePrefetch" whose request params are the JS params map
 * converted to a JSONObject. executeWithParams only logs the outcome and returns a success map at
 * once. executeWithParamsAsync also returns a success map at once, then reports the result through
 * callback. On success it sends the response's "data" object, onFail sends a failMap with the code
 * and message, and onError2 sends a failMap with the message. In both methods the returned map
 * acknowledges that the job started, not its result.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.mrn.utils.ReactJsonUtils;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchJob;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefetchSyncBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PrefetchSyncBridge(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11184103)) {
            PatchProxy.accessDispatch(args, this, redirect, 11184103);
        }
    }

    @Override
    public WritableMap executeWithParams(final ReadableMap params) {
        Object[] args = new Object[]{params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9451922)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 9451922);
        } else {
            // Anonymous subclass that captures params; startPrefetch runs right after
            // construction, and the success map below is returned without waiting for it.
            new PrefetchJob("executePrefetch") {
                @Override
                public JSONObject getParams() {
                    // A null params map hands the job null params instead of an empty object.
                    if (params == null) {
                        return null;
                    }
                    // toHashMap turns the ReadableMap into a plain Java map, which JSONObject
                    // accepts.
                    return new JSONObject(params.toHashMap());
                }

                @Override
                public void onSuccess2(JSONObject response) {
                    LogUtils2.logWarn("executePrefetch", "prefetch success");
                }

                @Override
                public void onFail(int code, String message) {
                    // Code and message are joined without a separator; for example, code 500 and
                    // message "x" log "prefetch fail 500x".
                    LogUtils2.logWarn("executePrefetch", "prefetch fail " + code + message);
                }

                @Override
                public void onError2(String message) {
                    LogUtils2.logWarn("executePrefetch", message);
                }
            }.startPrefetch();
            WritableMap result = Arguments.createMap();
            result.putString("message", "success");
            result.putInt("code", 0);
            return result;
        }
    }

    @Override
    public WritableMap executeWithParamsAsync(final ReadableMap params, final Callback callback) {
        Object[] args = new Object[]{params, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4644306)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 4644306);
        } else {
            new PrefetchJob("executePrefetch") {
                @Override
                public JSONObject getParams() {
                    if (params == null) {
                        return null;
                    }
                    return new JSONObject(params.toHashMap());
                }

                @Override
                public void onSuccess2(JSONObject response) {
                    LogUtils2.logWarn("executePrefetch", "prefetch success");

                    try {
                        WritableMap reply = Arguments.createMap();
                        // optJSONObject returns null when "data" is absent or not an object; a
                        // JSONException from the conversion is handed to onError2.
                        WritableMap data = ReactJsonUtils.toWritableMap(response.optJSONObject("data"));
                        reply.putMap("data", data);
                        reply.putString("message", "success");
                        reply.putInt("code", 0);
                        callback.invoke(reply);
                    } catch (JSONException e) {
                        // Reroutes a conversion failure through onError2, so the callback receives
                        // one failMap instead of the success reply.
                        this.onError2(e.toString());
                    }

                }

                @Override
                public void onFail(int code, String message) {
                    LogUtils2.logWarn("executePrefetch", "prefetch fail " + code + message);
                    // failMap overload that carries the job's code along with its message.
                    WritableMap failure = PHXSyncBridgeManagerModule.failMap(code, message);
                    callback.invoke(failure);
                }

                @Override
                public void onError2(String message) {
                    LogUtils2.logWarn("executePrefetch", message);
                    WritableMap failure = PHXSyncBridgeManagerModule.failMap(message);
                    callback.invoke(failure);
                }
            }.startPrefetch();
            // Returned right after the job starts; the callback may fire later from the job's
            // result handlers.
            WritableMap result = Arguments.createMap();
            result.putString("message", "success");
            result.putInt("code", 0);
            return result;
        }
    }
}
