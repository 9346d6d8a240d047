package com.dianping.videomonitor;

import com.dianping.videodebug.StatisticRegistry;
import com.dianping.videomonitor.data.MonitorAction;
import com.meituan.android.common.babel.Babel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The player monitor: the play id and start time of the current play (a user's play starts a new
 * one), and each report, which goes to the log service under "dp_video_monitor" unless the video
 * debug kit intercepts normal reports, and to the kit's statistics while it monitors. A report's
 * "playId" names the play it is about (the current one when missing), "timestamp" its time and
 * "triggerTime" the time from the user's tap to the play call.
 */
public class MonitorReporter {
    private static String playId = UUID.randomUUID().toString();
    private static long timestamp = System.currentTimeMillis();

    public static synchronized String getPlayId() {
        return playId;
    }

    public static synchronized long getTimestamp() {
        return timestamp;
    }

    public static void report(MonitorAction action, Map<String, Object> data, String cid) {
        long time = longOf(data.get("timestamp"), System.currentTimeMillis());
        String pid;
        synchronized (MonitorReporter.class) {
            if (action == MonitorAction.UserPlay) {
                playId = UUID.randomUUID().toString();
                timestamp = time;
            }
            pid = data.get("playId") instanceof String ? (String) data.get("playId") : playId;
        }
        StatisticRegistry registry = StatisticRegistry.getInstance();
        registry.addEvent(pid, action.actionName, action.ordinal(), time, data.toString(),
                longOf(data.get("triggerTime"), -1));
        if (!registry.interceptNormalReport) {
            Map<String, Object> tags = new HashMap<>(data);
            tags.put("cid", cid);
            tags.put("playId", pid);
            Babel.log("dp_video_monitor", action.actionName, tags);
        }
    }

    private static long longOf(Object value, long fallback) {
        return value instanceof Number ? ((Number) value).longValue() : fallback;
    }
}
