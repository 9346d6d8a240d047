/*
 * Exposes video-play monitoring to Picasso scripts as the bridge module "DPPlayerMonitorCenter".
 * One method returns the current play id and timestamp from MonitorReporter. The other three
 * forward play events to MonitorReporter.report, either as a fixed action or as an action looked
 * up by name. Every report goes through monitorAction, which turns the JSON parameters into a map
 * and passes cid separately.
 */
package com.dianping.videomonitor;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.picassocontroller.annotation.PCSBMethod;
import com.dianping.picassocontroller.annotation.PCSBModule;
import com.dianping.picassocontroller.bridge.StatusHandler;
import com.dianping.picassocontroller.vc.PicassoHost;
import com.dianping.videomonitor.data.MonitorAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@PCSBModule(name = "DPPlayerMonitorCenter", stringify = true)
@Keep
public class DPPlayerMonitorModule {

    @PCSBMethod(name = "userPlayParams")
    @Keep
    public void getUserPlayParams(PicassoHost pcsbHost, JSONObject params, StatusHandler statusHandler) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only logged, so sendResult still runs with whatever keys were put
            // before the failure.
            jsonObject.put("playId", MonitorReporter.getPlayId());
            jsonObject.put("timestamp", MonitorReporter.getTimestamp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statusHandler.sendResult(jsonObject);
    }

    @PCSBMethod(name = "monitorUserPlayWithParams")
    @Keep
    public void monitorUserPlay(PicassoHost pcsbHost, JSONObject params, StatusHandler statusHandler) {
        monitorAction(MonitorAction.UserPlay, params);
    }

    @PCSBMethod(name = "monitorPagePauseWithParams")
    @Keep
    public void monitorPagePause(PicassoHost pcsbHost, JSONObject params, StatusHandler statusHandler) {
        monitorAction(MonitorAction.PagePause, params);
    }

    @PCSBMethod(name = "videoMonitorWithParams")
    @Keep
    public void videoMonitor(PicassoHost pcsbHost, JSONObject params, StatusHandler statusHandler) {
        // optString gives "" for a missing key, so a missing videoAction or argument reports
        // nothing; none of the monitor methods calls statusHandler.
        String videoAction = params.optString("videoAction");
        JSONObject argument = params.optJSONObject("argument");
        if (!TextUtils.isEmpty(videoAction) && argument != null) {
            // Linear search over the enum: the first constant whose actionName equals videoAction
            // is reported with argument, and an unknown name falls through without reporting.
            for (MonitorAction monitorAction: MonitorAction.values()) {
                if (videoAction.equals(monitorAction.actionName)) {
                    monitorAction(monitorAction, argument);
                    return;
                }
            }
        }
    }

    /**
     * A null playData is ignored, and any exception while copying or reporting is logged and
     * swallowed.
     */
    private void monitorAction(MonitorAction action, JSONObject playData) {
        if (playData == null) {
            return;
        }
        try {
            // Example: {"cid":"c1","vid":5} reports the map {vid=5} with cid "c1"; a missing cid
            // is passed as "".
            String cid = playData.optString("cid");
            Map<String, Object> dataMap = new HashMap<>();
            Iterator<String> it = playData.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                dataMap.put(key, playData.opt(key));
            }
            // cid is passed separately, not as part of the reported data
            dataMap.remove("cid");
            MonitorReporter.report(action, dataMap, cid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
