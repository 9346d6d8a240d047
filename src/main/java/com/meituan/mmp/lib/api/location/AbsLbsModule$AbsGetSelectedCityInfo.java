package com.meituan.mmp.lib.api.location;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;

import org.json.JSONObject;

/**
 * getSelectedCityInfo: the city that the host has selected.
 */
public abstract class AbsLbsModule$AbsGetSelectedCityInfo extends ApiFunction<Empty, JSONObject> {
}
