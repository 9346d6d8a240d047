package com.meituan.android.common.performance.statistics;

import org.json.JSONObject;

/**
 * One measurement held in a cache until it is reported as JSON.
 */
public abstract class Entity {

    public abstract JSONObject toJson();
}
