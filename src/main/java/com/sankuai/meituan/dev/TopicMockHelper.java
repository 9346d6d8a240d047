package com.sankuai.meituan.dev;

import android.content.Context;

/**
 * The topic pages' mock data: the time they are shown at, kept in the helper's own store.
 */
public class TopicMockHelper {
    private static final String PREFS = "dev_topic_mock";

    public static void setMockTime(Context context, String timeStamp) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("mock_time", timeStamp).apply();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
