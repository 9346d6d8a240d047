// Stand-in for the ride base SDK's settings helper: the module's key-value settings in one
// SharedPreferences file of the app.
package com.meituan.android.qcsc.basesdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class BaseSdkHelper {
    static final String PREFS = "qcsc_base_sdk";
    private final SharedPreferences preferences;

    private BaseSdkHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static BaseSdkHelper getInstance(Context context) {
        return new BaseSdkHelper(context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    /** The same settings under the name some callers use. */
    public static BaseSdkHelper getPreferences(Context context) {
        return getInstance(context);
    }

    /** The settings in a file of their own. */
    public static BaseSdkHelper getSpHelper(Context context, String name) {
        return new BaseSdkHelper(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** Settings are written as they are put; nothing waits. */
    public void commit() {
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }
}
