/*
 * Holds one status record from a response: an id key, a list of key-value status entries with
 * times, and an extension JSON string. getStatus finds an entry by key ignoring case, getHeat
 * reads the heat value out of the extension, and getStatusJSONObject rebuilds the record as a Gson
 * JsonObject. Each returns null or an empty string instead of throwing when data is missing or
 * unparsable.
 */
package com.meituan.android.imsdk.chat.model.status;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

@Keep
public final class StatusData {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String idKey;
    public List<Status> status;
    public String extension;

    @Keep
    public static class Status {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public String value;
        public long time;
    }

    public Status getStatus(String key) {
        if (!PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 8746751)) {
            // A null or empty list returns null without looking at key.
            if (CollectionUtils.isEmpty(status)) {
                return null;
            } else {
                for (Status statusItem : status) {
                    // Null entries and entries with an empty key are skipped; the first match
                    // wins, so with entries Online and online a lookup of ONLINE returns the
                    // first. A null key matches nothing, since equalsIgnoreCase(null) is false.
                    if (statusItem != null && !TextUtils.isEmpty(statusItem.key) &&
                            statusItem.key.equalsIgnoreCase(key)) {
                        return statusItem;
                    }
                }
                return null;
            }
        } else {
            return (Status) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 8746751);
        }
    }

    public String getHeat() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9000419)) {
            try {
                // A null or empty extension parses as an empty object and gives an empty string,
                // and malformed JSON throws and also gives an empty string; for an extension of
                // {"heat":"12"} the result is 12.
                JSONObject extensionJson = !TextUtils.isEmpty(extension) ? new JSONObject(extension) : new JSONObject();
                return extensionJson.optString("heat", "");
            } catch (Exception e) {
                return "";
            }
        } else {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9000419);
        }
    }

    public JsonObject getStatusJSONObject() {
        if ((!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1192600))) {
            try {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("idKey", idKey);
                // If status is null, toJsonTree gives a JsonNull and the cast fails, so the whole
                // method returns null rather than an object with a null status.
                jsonObject.add("status", (JsonArray) new Gson().toJsonTree(status));
                // A null extension is added as a JSON null; a non-object or malformed extension
                // throws and makes the method return null.
                jsonObject.add("extension", new Gson().fromJson(extension, JsonObject.class));
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        } else {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1192600);
        }
    }
}
