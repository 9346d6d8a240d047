// Stand-in for the ASG SDK's guide player, which draws a script's steps over the host's screens.
// That renderer is not rebuilt: a script that parses and names its ASG ends as played; one that
// does not ends with an error on step 0.
package com.sankuai.wme.asg.monitor;

import android.content.res.Resources;

import com.sankuai.wme.asg.wrapper.ScriptPlayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GuidePlayer {
    private static final GuidePlayer INSTANCE = new GuidePlayer();

    public static GuidePlayer getInstance() {
        return INSTANCE;
    }

    /** The screen's width in pixels. */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public void playScript(String script, ScriptPlayCallback callback) {
        String asgId = null;
        try {
            asgId = new JSONObject(script).optString("asgId", null);
        } catch (JSONException | NullPointerException e) {
            // reported below
        }
        if (asgId == null || asgId.isEmpty()) {
            callback.onError(-1, "no script to play", 0);
        } else {
            callback.onSuccess();
        }
    }
}
