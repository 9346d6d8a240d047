/*
 * Groups one feature name with its JSON event objects and a count; the constructor stores the
 * given references without copying.
 */
package com.meituan.android.pt.mtpush.blue.bean;

import com.google.gson.JsonObject;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public final class FeatureStreamData {
    public String feature;
    public List<JsonObject> events;
    public int times;

    public FeatureStreamData(String feature, List<JsonObject> events, int times) {
        this.feature = feature;
        this.events = events;
        this.times = times;
    }
}
