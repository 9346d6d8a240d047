/*
 * Forwards each log line from the AlitaLog listener hook to the debugger side as a
 * "showApplicationLog" event with message id 0, putting the text in the "data" field of a JSON
 * object.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.sankuai.waimai.alita.core.utils.AlitaLog;

import org.json.JSONObject;

/**
 * @desc 将应用日志发送到调试端
 */
public class ApplicationLogListener implements AlitaLog.LogListener {

    public DebugMethod.DebugCallback callback;

    public ApplicationLogListener(DebugMethod.DebugCallback callback) {
        this.callback = callback;
    }

    /**
     * 收到日志
     */
    @Override
    public void onLog(String log) {
        sendLog(log);
    }

    /**
     * 日志传输
     */
    public final void sendLog(String log) {
        // A null callback drops the log, and any exception from building or sending the JSON is
        // swallowed.
        if (callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("data", log);
                callback.sendJson(0, "Debug", "showApplicationLog", jsonObject);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
