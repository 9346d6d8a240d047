/*
 * Replays a StatusBarModule.setColor call whose color int and animated flag come from keys "0" and
 * "1" of a JSON object string.
 */
package com.dianping.gcmrn.ssr.operation;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.statusbar.StatusBarModule;

import org.json.JSONObject;

public class StatusBarColorOperation extends Operation {

    public int color;
    public boolean animated;

    public StatusBarColorOperation(String param) {
        // These defaults stand when parsing throws any exception, and missing keys also yield 0
        // and false through optInt and optBoolean.
        color = 0;
        animated = false;
        try {
            JSONObject jsonObject = new JSONObject(param);
            color = jsonObject.optInt("0");
            animated = jsonObject.optBoolean("1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void execute(ReactContext reactContext) {
        reactContext.getCatalystInstance().getNativeModule(
                StatusBarModule.class)
                .setColor(color, animated);
    }
}
