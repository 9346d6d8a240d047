/*
 * Base class for the app's JS bridge handlers. It adds host lookups that return null instead of
 * failing when no host is attached, and helpers for reading call arguments. getJsArgsJsonObject
 * parses the raw argument string into a Gson object, and getTipsText reads a "tips" field from
 * such an object.
 */
package com.meituan.phoenix.construction.knb.jshandler;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.phoenix.atom.utils.LogUtils2;

public abstract class PhxJsHandler extends BaseJsHandler {

    /**
     * Returns null when the handler has no host, so callers must check the result before using it.
     */
    public Activity getActivity() {
        JsHost jsHost = jsHost();
        return jsHost == null ? null : jsHost.getActivity();
    }

    public View getView() {
        JsHost jsHost = jsHost();
        return jsHost == null ? null : jsHost.getLayWeb();
    }

    @NonNull
    public JsonObject getJsArgsJsonObject() {
        // Starts as an empty object, so any parse failure (null args, or args that are not a JSON
        // object) returns {} instead of null, which keeps the @NonNull promise.
        JsonObject jsonObject = new JsonObject();
        try {
            String jsArgs = jsBean().args;
            jsonObject = new JsonParser().parse(jsArgs).getAsJsonObject();
        } catch (Exception e) {
            LogUtils2.logDebug("PhxJsHandler", e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Returns "" when tips is absent or JSON null. An object value comes back as its JSON text,
     * and a primitive value through getAsString, so {"tips":5} gives "5".
     */
    public String getTipsText(JsonObject jsonObject) {
        if (!jsonObject.has("tips")) {
            return "";
        }

        JsonElement tipsE = jsonObject.get("tips");
        if (tipsE == null || tipsE.isJsonNull()) {
            return "";
        }
        if (tipsE.isJsonObject()) {
            return tipsE.getAsJsonObject().toString();
        } else {
            return tipsE.getAsString();
        }
    }
}
