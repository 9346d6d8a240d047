package com.meituan.android.mrn.debug;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The React Native container's debug settings, kept in the app's preferences: whether pages show
 * the debug entrance in their top left corner, and whether pages run the online bundles.
 */
public class MrnDebugSettings {
    /** Whether pages run the online bundles (no local bundle can then be locked or deleted). */
    public static boolean onlineBundleMode;

    private static final String STORE = "mrn_debug_settings";
    private static final String KEY_SHOW_DEBUG_ENTRANCE = "show_debug_entrance";

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static void setShowDebugEntrance(Context context, boolean show) {
        store(context).edit().putBoolean(KEY_SHOW_DEBUG_ENTRANCE, show).apply();
    }

    public static boolean isShowDebugEntrance(Context context) {
        return store(context).getBoolean(KEY_SHOW_DEBUG_ENTRANCE, false);
    }
}
