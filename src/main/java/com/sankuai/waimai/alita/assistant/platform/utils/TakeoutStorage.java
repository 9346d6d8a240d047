/*
 * Reads and writes boolean switches in the CIPStorageCenter store named "waimai_takeout". Both
 * methods return quietly when context is null. The reader also falls back to the default when the
 * stored value has another type. Every non-null call opens the store again and logs the key and
 * value through AlitaLog.
 */
package com.sankuai.waimai.alita.assistant.platform.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

/**
 * 读写 waimai_takeout 中的开关配置
 */

public class TakeoutStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean getBoolean(Context context, String key, boolean defuseValue) {
        if (PatchProxy.isSupport(new Object[]{context, key, new Byte(defuseValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12435947)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, key, new Byte(defuseValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12435947);
        }

        // A null context returns the default without opening the store or logging anything.
        if (context == null) {
            return defuseValue;
        }
        final CIPStorageCenter storageCenter = CIPStorageCenter.instance(context, "waimai_takeout", 1);
        // result starts at the default so it still holds a usable value if the read below throws.
        boolean result = defuseValue;
        // If the key holds a non-boolean value, for example a string, getBoolean throws
        // ClassCastException and result stays at defuseValue.
        try {
            result = storageCenter.getBoolean(key, defuseValue);
        } catch (ClassCastException e) {
            // 存储的值类型不符时使用默认值
        }
        
        AlitaLog.logDebugger("SP getBoolean: " + key + ",value:" + result);
        return result;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2344733)) {
            PatchProxy.accessDispatch(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2344733);
            return;
        }

        // A null context makes the write a silent no-op, with no log line.
        if (context == null) {
            return;
        }
        final CIPStorageCenter storageCenter = CIPStorageCenter.instance(context, "waimai_takeout", 1);
        AlitaLog.logDebugger("SP putBoolean: " + key + ",value:" + value);
        storageCenter.setBoolean(key, value);
        
    }
}
