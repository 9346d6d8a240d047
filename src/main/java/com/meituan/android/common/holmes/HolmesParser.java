package com.meituan.android.common.holmes;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a Holmes event, as pushed or fetched:
 * {"enabled":true,"commands":[{"id":"…","name":"…","method":"…","args":{…}}, …]}.
 * A command with a method number waits for that method (CommandManager); any other runs now and
 * its result is reported. A malformed event is reported as text under id "-1".
 */
public class HolmesParser {

    public static void parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject event = new JSONObject(json);
            if (!event.optBoolean("enabled", true)) {
                return;
            }
            JSONArray commands = event.optJSONArray("commands");
            if (commands == null) {
                return;
            }
            for (int i = 0; i < commands.length(); i++) {
                JSONObject command = commands.getJSONObject(i);
                String id = command.optString("id");
                String name = command.optString("name");
                Map<String, String> args = toMap(command.optJSONObject("args"));
                String method = command.optString("method");
                if (!TextUtils.isEmpty(method)) {
                    if (!CommandManager.addMethodCommand(method, id, name, args)) {
                        Reporter.reportText(id, "unknown method command " + name);
                    }
                } else {
                    // A command that reports on its own later returns no data here.
                    Data data = CommandManager.executeInstant(id, name, args);
                    if (data != null) {
                        Reporter.report(data);
                    }
                }
            }
        } catch (Exception e) {
            Reporter.reportText("-1", json + "-" + e.getMessage());
        }
    }

    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }
}
