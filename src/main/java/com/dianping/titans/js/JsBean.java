package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * One call from a page to a bridge handler: its arguments as JSON.
 */
public class JsBean {
    public JSONObject argsJson;
}
