package com.meituan.android.common.holmes;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The Holmes module's stored state ("holmes_preferences"); preferences stays null until the module
 * has a context.
 */
public class HolmesPreferences {
    public final SharedPreferences preferences;

    private HolmesPreferences(Context context) {
        preferences = context == null ? null : context.getSharedPreferences("holmes_preferences", Context.MODE_PRIVATE);
    }

    public static class Holder {
        private static HolmesPreferences instance;

        public static synchronized HolmesPreferences getInstance() {
            if (instance == null || instance.preferences == null) {
                instance = new HolmesPreferences(Holmes.getContext());
            }
            return instance;
        }
    }

    public static HolmesPreferences getInstance() {
        return Holder.getInstance();
    }

    /** Exceptions reported in the current 24-hour window. */
    public void setExceptionCount(int count) {
        if (preferences != null) {
            preferences.edit().putInt("exceptionCount", count).commit();
        }
    }

    /** Whether a heap dump is asked for; MemoryDump dumps and uploads only while it is set. */
    public boolean getDumpMemoryEnable() {
        return preferences != null && preferences.getBoolean("dumpMemoryEnable", false);
    }

    public void setDumpMemoryEnable(boolean enable) {
        if (preferences != null) {
            preferences.edit().putBoolean("dumpMemoryEnable", enable).commit();
        }
    }

    /** The report id that an uploaded heap dump's link is sent under. */
    public String getDumpMemoryId() {
        return preferences == null ? "" : preferences.getString("dumpMemoryId", "");
    }

    public void setDumpMemoryId(String id) {
        if (preferences != null) {
            preferences.edit().putString("dumpMemoryId", id).commit();
        }
    }

    /** Methods that the trace checker found logged too often; null when none was saved. */
    public Set<String> getBlackList() {
        return preferences == null ? null : preferences.getStringSet("blackList", null);
    }

    public void setBlackList(Set<String> blackList) {
        if (preferences != null) {
            preferences.edit().putStringSet("blackList", blackList).commit();
        }
    }

    /** The hash of the instrumented build that the saved black list belongs to. */
    public String getRobustApkHash() {
        return preferences == null ? null : preferences.getString("robustApkHash", null);
    }

    public void setRobustApkHash(String hash) {
        if (preferences != null) {
            preferences.edit().putString("robustApkHash", hash).commit();
        }
    }
}
