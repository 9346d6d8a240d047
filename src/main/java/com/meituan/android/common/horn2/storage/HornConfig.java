package com.meituan.android.common.horn2.storage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One config type's content as stored: the customer's config text, its version and whether an app
 * upgrade drops it. writeTo and readFrom give the entries of its file ("customer", and "horn" with
 * the version), and getHash the check value stored beside them.
 */
public class HornConfig {
    public final String type;
    public final int flags;
    public String customer;
    public String content;
    public String etag;
    public String source;
    public long version;
    public boolean resetOnUpgrade;

    public HornConfig(String type, int flags) {
        this.type = type;
        this.flags = flags;
    }

    public void writeTo(Map<String, String> map) {
        if (customer != null) {
            map.put("customer", customer);
        }
        try {
            map.put("horn", new JSONObject().put("version", version).put("resetOnUpgrade", resetOnUpgrade).toString());
        } catch (JSONException ignored) {
        }
    }

    public void readFrom(Map<String, String> map) {
        customer = map.get("customer");
        content = customer;
        etag = map.get("etag");
        String horn = map.get("horn");
        if (horn != null) {
            try {
                JSONObject object = new JSONObject(horn);
                version = object.optLong("version");
                resetOnUpgrade = object.optBoolean("resetOnUpgrade");
            } catch (JSONException ignored) {
            }
        }
    }

    public String getHash() {
        return Integer.toHexString(customer == null ? 0 : customer.hashCode());
    }
}
