/*
 * Stores two lists of SettingGuide objects as JSON strings in the setting_guide SharedPreferences
 * file, and keeps an in-memory copy of each in a static field. Setters replace the in-memory list
 * at once and write the JSON on a thread pool. Getters return the in-memory list and reload it
 * from preferences only while it is empty. The class also records a polling timestamp and reports
 * elapsed milliseconds in a second preferences file, named by the manager's config. Every
 * preference access needs KeepAliveManager to hold a context; without one, reads give empty
 * results and writes are dropped.
 */
package com.sankuai.meituan.keepalive.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.keepalive.KeepAliveManager;
import com.sankuai.meituan.keepalive.product.CollectionUtils;
import com.sankuai.meituan.keepalive.product.SettingGuide;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.ArrayList;
import java.util.List;

public class SettingGuideStore {
    /**
     * Static state with no locking. The setters replace the reference instead of changing the list
     * in place.
     */
    public static List<SettingGuide> settingGuideCache = new ArrayList<>();
    public static List<SettingGuide> autoSettingGuideCache = new ArrayList<>();

    public static List<SettingGuide> loadSettingGuides() {
        String jsonStr = getSettingGuidePref("SettingGuide", "");
        Gson gson = new Gson();
        // Gson returns null for an empty string, which is what a missing key or a missing context
        // produces. Malformed JSON throws.
        return gson.fromJson(jsonStr, new TypeToken<List<SettingGuide>>() {
        }.getType());
    }

    public static List<SettingGuide> loadAutoSettingGuides() {
        String jsonStr = getSettingGuidePref("AutoSettingGuide", "");
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, new TypeToken<List<SettingGuide>>() {
        }.getType());
    }

    /**
     * Never returns null. A null parse or any exception both give an empty list, so callers cannot
     * tell missing data from corrupt data.
     */
    public static List<SettingGuide> loadAutoSettingGuidesSafe() {
        List<SettingGuide> list = new ArrayList<>();
        try {
            list = loadAutoSettingGuides();
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
        }
        return list;
    }

    public static List<SettingGuide> loadSettingGuidesSafe() {
        List<SettingGuide> list = new ArrayList<>();
        try {
            list = loadSettingGuides();
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Without a context this returns the empty string, even if the caller passed a different
     * default.
     */
    public static String getSettingGuidePref(String key, String default_) {
        Context context = KeepAliveManager.getInstance().getContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("setting_guide", Context.MODE_PRIVATE).getString(key, default_);
    }

    public static void putSettingGuidePref(String key, String value) {
        Context context = KeepAliveManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        // apply() writes to disk asynchronously.
        context.getSharedPreferences("setting_guide", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setAutoSettingGuides(final List<SettingGuide> autoArray) {
        // The field is updated before the write is queued. The task serializes the field as it
        // stands when the task runs, not the argument, so two quick calls can both write the later
        // list.
        autoSettingGuideCache = autoArray;
        ThreadPoolScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    putSettingGuidePref("AutoSettingGuide",
                            new Gson().toJson(getAutoSettingGuideCacheRaw()));
                } catch (Exception e) {
                    Log.e("SPUtil", e.toString());
                }
            }
        });
    }

    public static void setSettingGuides(final List<SettingGuide> guideArray) {
        // Unlike setAutoSettingGuides, this task serializes the argument captured at call time.
        settingGuideCache = guideArray;
        ThreadPoolScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    putSettingGuidePref("SettingGuide",
                            new Gson().toJson(guideArray));
                } catch (Exception e) {
                    Log.e("SPUtil", e.toString());
                }
            }
        });
    }

    public static List<SettingGuide> getAutoSettingGuideCache() {
        // While the cache is empty, every call reloads. If the stored list is also empty, the
        // cache stays empty, so each call repeats the preferences read and JSON parse.
        if (autoSettingGuideCache.size() == 0) {
            List<SettingGuide> list = loadAutoSettingGuidesSafe();
            if (!CollectionUtils.isEmpty(list)) {
                autoSettingGuideCache = list;
            }
        }
        return autoSettingGuideCache;
    }

    /**
     * Returns the field without trying a reload.
     */
    public static List getAutoSettingGuideCacheRaw() {
        return autoSettingGuideCache;
    }

    public static List<SettingGuide> getSettingGuides() {
        if (settingGuideCache.size() == 0) {
            List<SettingGuide> list = loadSettingGuidesSafe();
            if (!CollectionUtils.isEmpty(list)) {
                settingGuideCache = list;
            }
        }
        return settingGuideCache;
    }

    public static void updatePollingTime() {
        Context context = KeepAliveManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        // Written to the preferences file named by the config's message list key, not to
        // setting_guide.
        SharedPreferences preferences = context.getSharedPreferences(KeepAliveManager.getInstance().getConfig().getMessageListKey(), Context.MODE_PRIVATE);
        preferences.edit().putLong("action_polling_time", System.currentTimeMillis()).apply();

    }

    /**
     * Returns, as a string, the milliseconds from the stored init time to the last polling time,
     * or to now when the polling time is not later. It returns an empty string when there is no
     * init time or the span is not positive. For example, with init 1000 and polling 4000 it
     * returns 3000; with polling 500 it returns now minus 1000.
     */
    public static String getActionDuration() {
        Context context = KeepAliveManager.getInstance().getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(KeepAliveManager.getInstance().getConfig().getMessageListKey(), Context.MODE_PRIVATE);
        long initTime = preferences.getLong("action_init_time", 0);
        long pollingTime = preferences.getLong("action_polling_time", 0);
        long curTime = System.currentTimeMillis();
        long time = pollingTime - initTime;
        if (time <= 0) {
            time = curTime - initTime;
        }
        String duration = "";
        if (initTime != 0 && time > 0) {
            duration = String.valueOf(time);
        }
        // Each call resets the init time to now and leaves the polling time as it is. On the next
        // call, polling minus init is then not positive unless polling was updated in between, so
        // the span runs to the current time.
        preferences.edit().putLong("action_init_time", curTime).apply();
        return duration;
    }
}
