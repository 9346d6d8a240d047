/*
 * Replays StatusBarModule.setTranslucent with the flag read from key "0" of a JSON object string.
 */
package com.dianping.gcmrn.ssr.operation;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.statusbar.StatusBarModule;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBarTranslucentOperation extends Operation {

    public boolean translucent;

    public StatusBarTranslucentOperation(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A missing key or a parse failure leaves translucent false, and execute still sends
            // that false value.
            translucent = jsonObject.optBoolean("0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute(ReactContext reactContext) {
        reactContext.getCatalystInstance().getNativeModule(
                StatusBarModule.class)
                .setTranslucent(translucent);
    }
}
