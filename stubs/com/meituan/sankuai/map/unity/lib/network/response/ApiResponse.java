// Stand-in for the map module's answer envelope of the platform's search and recommendation
// services: the data, and for the recommendations their tabs and the values to log with them.
package com.meituan.sankuai.map.unity.lib.network.response;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;

import java.util.List;

@Keep
public class ApiResponse<T> {
    public int code;
    public T data;
    public List<PoiTabItem> tabList;
    public JsonObject valLab;

    public T getData() {
        return data;
    }

    public JsonObject getValLab() {
        return valLab;
    }
}
