// Stand-in for the ASG SDK's guide player, which draws a script's steps over the host's screens.
// That renderer is not rebuilt: a script that parses and names its ASG ends as played; one that
// does not ends with an error on step 0.
package com.sankuai.wme.asg.monitor;

import android.content.res.Resources;

import com.sankuai.wme.asg.wrapper.ScriptPlayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
    private static final d INSTANCE = new d();

    public static d m() {
        return INSTANCE;
    }

    /** The screen's width in pixels. */
    public int q() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public int l() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public void C(String script, ScriptPlayCallback callback) {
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
