package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The location module's configuration, as the config server last sent it ("collectorConfig"
 * preferences: enable_report, interval, alog_upload_limit, …).
 */
public class ConfigCenter {
    public static final String CONFIG_PREFERENCES = "collectorConfig";

    public static SharedPreferences getConfigSharePreference(Context context) {
        return context == null ? null : context.getSharedPreferences(CONFIG_PREFERENCES, Context.MODE_PRIVATE);
    }
}
