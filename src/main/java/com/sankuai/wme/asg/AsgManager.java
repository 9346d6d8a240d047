package com.sankuai.wme.asg;

import com.sankuai.wme.asg.monitor.GuidePlayer;
import com.sankuai.wme.asg.util.LogUtil;
import com.sankuai.wme.asg.wrapper.PlayCallback;
import com.sankuai.wme.asg.wrapper.ScriptPlayCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the ASG module: plays the guide named by an ASG id through the guide player and hands
 * the player's end (success, or the error and the step it stopped on) to the caller.
 */
public class AsgManager {
    private static final AsgManager INSTANCE = new AsgManager();

    public static AsgManager getInstance() {
        return INSTANCE;
    }

    public void playAsg(String asgId, final PlayCallback callback) {
        String script;
        try {
            script = new JSONObject().put("asgId", asgId).toString();
        } catch (JSONException e) {
            LogUtil.logException(e);
            return;
        }
        GuidePlayer.getInstance().playScript(script, new ScriptPlayCallback() {
            @Override
            public void onError(int type, String reason, int isEnd) {
                if (callback != null) {
                    callback.onError(type, reason, isEnd);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
