package com.meituan.android.common.holmes;

import android.content.Context;
import android.content.SharedPreferences;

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
}
