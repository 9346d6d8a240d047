/*
 * Holds one custom metric record (a type string, a metrics map and an optional tags map) and turns
 * it into a JSONObject for upload. Fields are filled through plain setters, and toJson reads them
 * back, converting each map with JsonUtil.mapTo2JSONObject.
 */
package com.meituan.android.common.performance.statistics.customize;

import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.JsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomizeEntity extends Entity {

    /**
     * Static hook checked by PatchProxy.isSupport at the top of each method; when that call
     * returns true, PatchProxy.accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, Object> metrics;
    private Map<String, Object> tags;
    private String type;

    public CustomizeEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6d1780999682b591045663118fccc02", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6d1780999682b591045663118fccc02", new Class[0], Void.TYPE);
        }
    }

    public Map<String, Object> getMetrics() {
        return this.metrics;
    }

    public Map<String, Object> getTags() {
        return this.tags;
    }

    public String getType() {
        return this.type;
    }

    public void setMetrics(Map<String, Object> metrics) {
        this.metrics = metrics;
    }

    public void setTags(Map<String, Object> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds an object with type, metrics and tags keys. Tags are written only when the map is
     * non-null and has at least one entry, so an empty tags map yields just type and metrics. A
     * JSONException is swallowed, and the caller gets whatever keys were put before it.
     */
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13a526d6f27159f66225eb2ff05e3373", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13a526d6f27159f66225eb2ff05e3373", new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", this.type);
            json.put("metrics", JsonUtil.mapTo2JSONObject(getMetrics()));
            if (this.tags != null && this.tags.size() > 0) {
                json.put("tags", JsonUtil.mapTo2JSONObject(getTags()));
            }
        } catch (JSONException unused) {
        }
        return json;
    }
}
