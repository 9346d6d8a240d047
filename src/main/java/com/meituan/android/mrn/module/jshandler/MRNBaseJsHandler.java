package com.meituan.android.mrn.module.jshandler;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONObject;

/**
 * The base of the container's web bridge handlers: the call's arguments as JSON and the page's
 * screen.
 */
public abstract class MRNBaseJsHandler extends BaseJsHandler {
    public JSONObject getParamJSONObject() {
        return jsBean() == null ? null : jsBean().argsJson;
    }

    public Activity getCurrentActivity() {
        return jsHost() == null ? null : jsHost().getActivity();
    }
}
