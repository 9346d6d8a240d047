// Stand-in for the Picasso JS engine's JSON builder, over org.json.
package com.dianping.jscore.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONBuilder {
    private final JSONObject json = new JSONObject();

    public JSONBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
