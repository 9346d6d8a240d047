package com.meituan.phoenix.construction.knb.jshandler;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's analytics event ("lxlog"): its kind "nm" (MC a click, MV a view), "cid" (page), "bid"
 * (event) and "lab" (values) go to the app's analytics as the screen's own event.
 */
public class StatisticsJsHandler extends PhxJsHandler {

    @Override
    public void exec() {
        JsonObject args = getJsArgsJsonObject();
        String nm = args != null && args.has("nm") ? args.get("nm").getAsString() : "";
        EventName eventName = "MC".equals(nm) ? EventName.CLICK : "MV".equals(nm) ? EventName.MODEL_VIEW : null;
        String bid = args != null && args.has("bid") ? args.get("bid").getAsString() : "";
        if (eventName == null || TextUtils.isEmpty(bid)) {
            jsCallbackErrorMsg("nm and bid are needed");
            return;
        }
        String cid = args.has("cid") ? args.get("cid").getAsString() : "";
        Map<String, Object> lab = args.has("lab") && args.get("lab").isJsonObject()
                ? AnalyticsHelper.gson.<Map<String, Object>>fromJson(args.get("lab"), new TypeToken<Map<String, Object>>() {
                }.getType())
                : new HashMap<String, Object>();
        AnalyticsHelper.sendEvent(eventName, getActivity(), cid, bid, lab);
        jsCallback();
    }
}
