package com.sankuai.meituan.dev.abtest;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The A/B tests added on the developer screen, kept by key with their description and values.
 */
public class ABTestConfigUtils {
    private static final String PREFS = "dev_abtest_config";

    /**
     * Returns false when a test with the key is already there; nothing is replaced then.
     */
    public static synchronized boolean addABTest(Context context, String key, String description, String[] values) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains(key)) {
            return false;
        }
        try {
            JSONObject test = new JSONObject();
            test.put("key", key);
            test.put("des", description);
            test.put("values", new JSONArray(java.util.Arrays.asList(values)));
            return prefs.edit().putString(key, test.toString()).commit();
        } catch (JSONException e) {
            return false;
        }
    }
}
