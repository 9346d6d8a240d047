/*
 * Replays StatusBarModule.setHidden with the flag read from key "0" of a JSON object string.
 */
package com.dianping.gcmrn.ssr.operation;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.statusbar.StatusBarModule;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBarHiddenOperation extends Operation {

    public boolean hidden;

    public StatusBarHiddenOperation(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A missing or non-boolean value, or a parse failure, leaves hidden false, so
            // setHidden(false) is sent.
            hidden = jsonObject.optBoolean("0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute(ReactContext reactContext) {
    reactContext.getCatalystInstance().getNativeModule(
            StatusBarModule.class)
            .setHidden(hidden);
    }
}
