/*
 * Sends the "url" argument of the JS call back to the page as {"url": ...}.
 */
package com.meituan.phoenix.construction.knb.jshandler;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestJSHandler extends PhxJsHandler {

    @Override
    public void exec() {


        // optString yields "" for a missing key, so the callback still carries a url field.
        String url = jsBean().argsJson.optString("url");

        JSONObject data = new JSONObject();

        try {
            data.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsCallback(data);
    }

}
