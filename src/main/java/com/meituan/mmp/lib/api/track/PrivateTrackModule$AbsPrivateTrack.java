/*
 * Abstract API function base typed to take a JSON object and return a JSON object, adding only a
 * static redirect field.
 */
package com.meituan.mmp.lib.api.track;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public abstract class PrivateTrackModule$AbsPrivateTrack extends ApiFunction<JSONObject, JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
