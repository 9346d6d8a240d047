// Stand-in for the search module's JSON helper: an object as a JSON object, written by Gson (null
// when it doesn't make one).
package com.sankuai.meituan.search.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchJsonUtils {
    private static final Gson GSON = new Gson();

    public static JSONObject toJson(Object object) {
        try {
            return new JSONObject(GSON.toJson(object));
        } catch (JSONException e) {
            return null;
        }
    }
}
