/*
 * Static helpers that read and write two A/B test settings in the "status" shared preferences: an
 * int switcher and a developer config stored as a JSON map of strings. The getters read
 * preferences on each call, so they see the latest write. The setters fill an editor and hand it
 * to apply, which writes in the background. AbTestClient reads both settings to choose where a
 * strategy comes from.
 */
package com.meituan.android.base.abtestsupport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Map;

public final class AbTestPrefs {
    /**
     * This generic type is shared so that Gson decodes the stored JSON into Map<String, String>.
     */
    public static final Type stringMapType = new TypeToken<Map<String, String>>() {
    }.getType();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getSwitcher(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10732718)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10732718)).intValue();
        } else if (context == null) {
            return 0;
        } else {
            return context.getSharedPreferences("status", 0).getInt("abtest_setting_switcher_pref", 0);
        }
    }

    public static synchronized Map<String, String> getDevConfig(Context con) {
        Map<String, String> map;
        if (PatchProxy.isSupport(new Object[]{con}, null, changeQuickRedirect, 4952117)) {
            map = (Map) PatchProxy.accessDispatch(new Object[]{con}, null, changeQuickRedirect, 4952117);
        } else {
            // Needs a non-null context, because nothing here checks for null.
            SharedPreferences prefs = con.getSharedPreferences("status", 0);
            // If nothing is stored, the default empty string parses to null, so callers must
            // handle a null map.
            map = (Map) new Gson().fromJson(prefs.getString("abtest_dev_config_pref", ""), stringMapType);
        }
        return map;
    }

    public static synchronized void setDevConfig(Context con, Map<String, String> devConfig) {
        if (PatchProxy.isSupport(new Object[]{con, devConfig}, null, changeQuickRedirect, 9373536)) {
            PatchProxy.accessDispatch(new Object[]{con, devConfig}, null, changeQuickRedirect, 9373536);
        } else if (devConfig != null) {
            SharedPreferences prefs = con.getSharedPreferences("status", 0);
            SharedPreferences.Editor e = prefs.edit();
            // The whole map replaces the earlier JSON value, and entries are not merged.
            e.putString("abtest_dev_config_pref", new Gson().toJson(devConfig));
            apply(e);
        }
    }

    public static synchronized void setSwitcher(Context con, int switcher) {
        if (PatchProxy.isSupport(new Object[]{con, Integer.valueOf(switcher)}, null, changeQuickRedirect, 6113403)) {
            PatchProxy.accessDispatch(new Object[]{con, Integer.valueOf(switcher)}, null, changeQuickRedirect, 6113403);
        } else {
            SharedPreferences prefs = con.getSharedPreferences("status", 0);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("abtest_setting_switcher_pref", switcher);
            apply(e);
        }
    }

    public static void apply(SharedPreferences.Editor e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, 7524216)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, 7524216);
        } else {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, with no result returned.
            e.apply();
        }
    }
}
