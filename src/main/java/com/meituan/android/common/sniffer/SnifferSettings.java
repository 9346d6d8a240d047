package com.meituan.android.common.sniffer;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.sniffer.bean.ExcludeConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Switches of the sniffer module, kept in the "sniffer_settings" preferences: "enabled" (default
 * true) and "exclude", a JSON object from module to the one type not reported for it ("" drops
 * the whole module).
 */
public final class SnifferSettings {
    static final String PREFS = "sniffer_settings";
    private static volatile boolean enabled = true;
    private static volatile Map<String, ExcludeConfig> excludeConfigs = new HashMap<>();

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        enabled = prefs.getBoolean("enabled", true);
        Map<String, ExcludeConfig> configs = new HashMap<>();
        try {
            JSONObject json = new JSONObject(prefs.getString("exclude", "{}"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String module = it.next();
                ExcludeConfig config = new ExcludeConfig();
                config.type = json.optString(module, "");
                configs.put(module, config);
            }
        } catch (Exception ignored) {
        }
        excludeConfigs = configs;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Map<String, ExcludeConfig> getExcludeConfigs() {
        return excludeConfigs;
    }
}
