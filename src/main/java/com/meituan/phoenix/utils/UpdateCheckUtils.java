/*
 * Reads two device lists from the dynamic config, turns each into a boolean, and caches both in
 * default shared preferences. isUpdateEnabled and isLocationEnabled later return those cached
 * values, and both return false until cacheUpdateSwitches has run. The app context comes from
 * PhoenixAtom.peekInstance on every call.
 */
package com.meituan.phoenix.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONArray;

public final class UpdateCheckUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when the config holds a non-empty array under key that does not contain
     * this device's AppInfo.uuid. A missing key, an empty array, a listed uuid or any thrown error
     * gives false. For example, ["a","b"] gives true for uuid "c" and false for uuid "a".
     */
    public static boolean isChannelEnabled(String key) {
        boolean enabled = false;
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = UpdateCheckUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11969412)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11969412)).booleanValue();
        }
        ArrayList arrayList = new ArrayList();
        try {
            if (PhxDynamicCfgMgr.getConfigJsonObject().has(key)) {
                // optJSONArray returns null when the value is not an array, which leaves the list
                // empty.
                JSONArray optJSONArray = PhxDynamicCfgMgr.getConfigJsonObject().optJSONArray(key);
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    for (int index = 0; index < optJSONArray.length(); index++) {
                        // optString turns non-string entries into their string form.
                        arrayList.add(optJSONArray.optString(index));
                    }
                }
            }
            if (arrayList.size() > 0 && !arrayList.contains(AppInfo.uuid)) {
                enabled = true;
            }
            return enabled;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void cacheUpdateSwitches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpdateCheckUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6432522)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6432522);
            return;
        }
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PhoenixAtom.peekInstance().getContext());
            // Each flag stores isChannelEnabled's answer for its config key exactly as returned,
            // without inverting it.
            boolean canShowUpdate = isChannelEnabled("disableUpdateChannelList");
            boolean canShowLocation = isChannelEnabled("disableLocationChannelList");
            // Both values are put in one editor, and apply persists them in the background.
            defaultSharedPreferences.edit().putBoolean("SP_ENABLE_UPDATE_KEY", canShowUpdate).putBoolean("SP_ENABLE_LOCATION_KEY", canShowLocation).apply();
            LogUtils2.logWarn("PhxUpdateCheckUtil", "canShowUpdate:" + canShowUpdate + " canShowLocation:" + canShowLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLocationEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpdateCheckUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14090016)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14090016)).booleanValue();
        }
        return PreferenceManager.getDefaultSharedPreferences(PhoenixAtom.peekInstance().getContext()).getBoolean("SP_ENABLE_LOCATION_KEY", false);
    }

    public static boolean isUpdateEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpdateCheckUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8837303)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8837303)).booleanValue();
        }
        return PreferenceManager.getDefaultSharedPreferences(PhoenixAtom.peekInstance().getContext()).getBoolean("SP_ENABLE_UPDATE_KEY", false);
    }
}
