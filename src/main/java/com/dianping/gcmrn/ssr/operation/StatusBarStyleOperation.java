/*
 * Replays StatusBarModule.setStyle with the style string read from key "0" of a JSON object
 * string.
 */
package com.dianping.gcmrn.ssr.operation;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.statusbar.StatusBarModule;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBarStyleOperation extends Operation {

    public String style;

    public StatusBarStyleOperation(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // optString returns an empty string when the key is missing.
            style = jsonObject.optString("0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute(ReactContext reactContext) {
        // Skips the call both for that empty string and for the null left when parsing fails, so
        // no style is applied then.
        if (!TextUtils.isEmpty(style)) {
            reactContext.getCatalystInstance().getNativeModule(
                    StatusBarModule.class)
                    .setStyle(style);
        }
    }
}
