package com.dianping.titans.js;

import org.json.JSONObject;

// Stands in for the web container's bridge call: the method the page called, its arguments and
// the callback that gets the result.
public class JsBean {
    public String method;
    public String args;
    public JSONObject argsJson;
    public String callbackId;

    public JsBean(String method, String args, String callbackId) {
        this.method = method;
        this.args = args;
        this.callbackId = callbackId;
        JSONObject json;
        try {
            json = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
        } catch (org.json.JSONException e) {
            json = new JSONObject();
        }
        this.argsJson = json;
    }
}
