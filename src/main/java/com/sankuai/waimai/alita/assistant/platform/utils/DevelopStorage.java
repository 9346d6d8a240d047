/*
 * Reads and writes boolean and string settings in the CIPStorageCenter store named
 * "waimai_run_env_store". Every method fetches the store instance again on each call instead of
 * caching it. Each one logs the key and value through AlitaLog: getters log after reading, so the
 * logged value is the one returned, and putters log before writing. No method checks context for
 * null before it opens the store.
 */
package com.sankuai.waimai.alita.assistant.platform.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

/**
 * 读写 waimai_run_env_store 中的开发环境配置
 */

public class DevelopStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the patch dispatch
        // only takes an Object array. The same encoding appears in putBoolean.
        if (PatchProxy.isSupport(new Object[]{context, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 16393876)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 16393876);
        }

        // Store name and mode must match the ones used in the other three methods, or reads and
        // writes will go to different stores. When the key is absent, defaultValue is returned.
        boolean result = CIPStorageCenter.instance(context, "waimai_run_env_store", 1).getBoolean(key, defaultValue);
        AlitaLog.logDebugger("DevelopUtils getBoolean key: " + key + ",value:" + result);
        return result;
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, 6726670)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, 6726670);
        }

        // When the key is absent, defaultValue is returned as given, including null.
        String result = CIPStorageCenter.instance(context, "waimai_run_env_store", 1).getString(key, defaultValue);
        AlitaLog.logDebugger("DevelopUtils getString key: " + key + ",value:" + result);
        return result;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2826003)) {
            PatchProxy.accessDispatch(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2826003);
            return;
        }

        // The log line comes before the write, so it still appears if setBoolean throws.
        AlitaLog.logDebugger("DevelopUtils putBoolean key: " + key + ",value:" + value);
        CIPStorageCenter.instance(context, "waimai_run_env_store", 1).setBoolean(key, value);
    }

    public static void putString(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, changeQuickRedirect, 15868611)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value}, null, changeQuickRedirect, 15868611);
            return;
        }

        AlitaLog.logDebugger("DevelopUtils putSting key: " + key + ",value:" + value);
        // setString has no null guard here, so a null value is passed straight to the store.
        CIPStorageCenter.instance(context, "waimai_run_env_store", 1).setString(key, value);
    }
}
