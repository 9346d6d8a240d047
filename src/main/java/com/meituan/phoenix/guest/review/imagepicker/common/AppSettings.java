/*
 * Gives one process-wide holder of the default shared preferences, created on the first
 * getInstance call and returned on every later call.
 */
package com.meituan.phoenix.guest.review.imagepicker.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meituan.robust.ChangeQuickRedirect;

/** The app's settings that the review's pictures read (whether pictures load off Wi-Fi). */
public class AppSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AppSettings instance;
    public final Context context;
    public final SharedPreferences preferences;

    private AppSettings(Context context) {
        // Only the application context is kept, so the single instance holds no activity. The
        // context argument of any later call is ignored.
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }
}
