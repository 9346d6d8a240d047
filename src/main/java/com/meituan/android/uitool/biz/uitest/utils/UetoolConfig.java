/*
 * Reads and writes the tool's stored settings: the design pixel width that DensityManager divides
 * into the screen width, a user name, a picture id, a mock switch and one raw string. Each getter
 * and setter opens the CIPStorageCenter instance for the food_uetool_config channel on every call
 * and reads or writes a single key, so the class caches nothing itself. Getters fall back to
 * defaults when a key is absent: 750 for the density, an empty string for text, and false for the
 * switch.
 */
package com.meituan.android.uitool.biz.uitest.utils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UetoolConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *
     * @return 获取标注图的截图密度（默认是750pix)
     */
    static public int getDensity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 99664)) {
            return (int)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 99664);
        }
        // ActivityUtils.getContext() must return a usable context before any method here runs, and
        // every method opens the same channel name and mode so they all address the same storage.
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "density";
        // The value is the divisor in DensityManager.applyDensity; for example, 750 turns a 1080
        // px wide screen into 461 dpi.
        return storageCenter.getInteger(KEY, 750);
    }

    static public String getDefaultString() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10048924)) {
            return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10048924);
        }
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        // Uses the same key as setRawString, so this returns whatever that method last stored.
        final String KEY = "";;
        return storageCenter.getString(KEY, "");
    }

    static public boolean isMockSwitchOn() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10758977)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10758977);
        }
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "mock_switch_status";
        // Defaults to off when the switch was never set.
        return storageCenter.getBoolean(KEY, false);
    }
    static public String getPicIdOnion() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3958167)) {
            return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3958167);
        }
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "pic_id_onion";
        // Returns an empty string rather than null when no picture id was saved.
        return storageCenter.getString(KEY, "");
    }

    static public String getUser() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4677283)) {
            return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4677283);
        }
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "user";
        // Uses the same empty-string default as the other text getters; setUser writes this key.
        return storageCenter.getString(KEY, "");
    }

    /**
     * 设置截图的密度
     */
    static public void setDensity(String density) {
        if (PatchProxy.isSupport(new Object[]{density}, null, changeQuickRedirect, 4147472)) {
            PatchProxy.accessDispatch(new Object[]{density}, null, changeQuickRedirect, 4147472);
            return;
        }
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "density";
        // 750 is stored when density is null or not a decimal integer, so "1080px" stores 750
        // while "1080" stores 1080; any other parsed integer, negative ones included, is stored as
        // parsed.
        int value = 750;
        try {
            value = Integer.parseInt(density);
        } catch (Exception e) {

        }
        storageCenter.setInteger(KEY, value);
    }

    static public void setUser(String user) {
        if (PatchProxy.isSupport(new Object[]{user}, null, changeQuickRedirect, 10871503)) {
            PatchProxy.accessDispatch(new Object[]{user}, null, changeQuickRedirect, 10871503);
            return;
        }

        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "user";
        // The string is written as given; nothing here trims or validates it.
        storageCenter.setString(KEY, user);
    }

    static public void setRawString(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 11039422)) {
            PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 11039422);
            return;
        }
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "";;
        // Writes under the key that getDefaultString reads, replacing any earlier value.
        storageCenter.setString(KEY, value);
    }

    static public void setMockSwitchOn(boolean on) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for on and 0 for off, and the
        // same conversion is repeated for the dispatch call.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(on ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11914104)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(on ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11914104);
            return;
        }

        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "mock_switch_status";
        storageCenter.setBoolean(KEY, on);
    }

    static public void setPicIdOnion(String picId) {
        if (PatchProxy.isSupport(new Object[]{picId}, null, changeQuickRedirect, 12175965)) {
            PatchProxy.accessDispatch(new Object[]{picId}, null, changeQuickRedirect, 12175965);
            return;
        }

        CIPStorageCenter storageCenter = CIPStorageCenter.instance(ActivityUtils.getContext(), "food_uetool_config", 1);
        final String KEY = "pic_id_onion";
        // Stored under pic_id_onion, which getPicIdOnion reads back.
        storageCenter.setString(KEY, picId);
    }
}
