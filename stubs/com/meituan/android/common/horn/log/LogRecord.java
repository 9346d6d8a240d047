// Stand-in for the remote-config SDK's log record: a kind, a config type and named values, as JSON.
package com.meituan.android.common.horn.log;

import org.json.JSONException;
import org.json.JSONObject;

public class LogRecord {
    private final JSONObject values = new JSONObject();

    public LogRecord(LogType type) {
        put("type", type.name());
    }

    public LogRecord configType(String configType) {
        return put("configType", configType);
    }

    public LogRecord put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
