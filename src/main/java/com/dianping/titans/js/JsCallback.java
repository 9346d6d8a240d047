package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * Takes a bridge handler's reply to the page.
 */
public interface JsCallback {
    void jsCallback(JSONObject jsonObject);
}
