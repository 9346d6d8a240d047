package com.meituan.android.common.locate.provider;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds what the location server asked to collect to the location requests: the installed apps'
 * list (AppInfoProvider), while it is asked for.
 */
public class Collector {
    private final AppInfoProvider appInfoProvider;

    public Collector(Context context, AppInfoProvider appInfoProvider) {
        this.appInfoProvider = appInfoProvider;
    }

    public void collect(JSONObject request) throws JSONException {
        if (appInfoProvider.isEnabled()) {
            request.put("applist", new JSONArray(appInfoProvider.getInstalledApps()));
        }
    }
}
