package com.meituan.android.pay.desk.component.data;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

// Stands in for the payment SDK's component data helpers: a JSON object's entries as text params.
public class ComponentDataUtils {
    public static HashMap<String, String> toParamMap(JSONObject json) {
        HashMap<String, String> params = new HashMap<>();
        if (json == null) {
            return params;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, json.optString(key));
        }
        return params;
    }
}
