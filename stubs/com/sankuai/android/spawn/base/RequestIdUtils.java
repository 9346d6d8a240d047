// Stand-in for the spawn SDK's request id helper: a reply's id is its top-level "requestId", else "".
package com.sankuai.android.spawn.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RequestIdUtils {
    public static String getRequestId(JsonElement json) {
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("requestId") && object.get("requestId").isJsonPrimitive()) {
                return object.get("requestId").getAsString();
            }
        }
        return "";
    }
}
