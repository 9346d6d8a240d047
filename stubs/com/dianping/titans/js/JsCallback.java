package com.dianping.titans.js;

import org.json.JSONObject;

// Stands in for the web container's bridge callback: takes a bridge handler's reply to the page.
public interface JsCallback {
    void jsCallback(JSONObject jsonObject);
}
