package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location module's configuration, as the config server last sent it ("collectorConfig"
 * preferences: enable_report, interval, alog_upload_limit, …).
 */
public class ConfigCenter {
    public static final String CONFIG_PREFERENCES = "collectorConfig";
    private static final String CONFIG_URL = "https://api.locate-service.example/locate/v1/sdk/config";

    public static SharedPreferences getConfigSharePreference(Context context) {
        return context == null ? null : context.getSharedPreferences(CONFIG_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The config server's address, for the app id that the app set (LocationInfoReporter.setAppID). */
    public static String getConfigUrl(Context context) {
        SharedPreferences preferences = getConfigSharePreference(context);
        String appId = preferences == null ? "" : preferences.getString("currentAppID", "");
        return CONFIG_URL + "?appid=" + Uri.encode(appId);
    }

    /**
     * Keeps the config that the server sent (a JSON object): each value under its key, whole
     * numbers as long but the log upload limit, which is read as an int.
     */
    public static void updateLocationConfig(Context context, String config) {
        SharedPreferences preferences = getConfigSharePreference(context);
        if (preferences == null || TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            SharedPreferences.Editor editor = preferences.edit();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Number && "alog_upload_limit".equals(key)) {
                    editor.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Number) {
                    editor.putLong(key, ((Number) value).longValue());
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            editor.apply();
        } catch (JSONException e) {
            LogUtils.log(ConfigCenter.class, e);
        }
    }

    /** Whether the config came from the config server's test environment ("is_test_url"). */
    public static boolean checkIsTestUrl(Context context) {
        SharedPreferences preferences = getConfigSharePreference(context);
        boolean test = preferences != null && preferences.getBoolean("is_test_url", false);
        LogUtils.d("ConfigCenter config from the test environment: " + test);
        return test;
    }
}
