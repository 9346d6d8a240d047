/*
 * Decides whether three image-loading features (preload, cache and decode) are on, based on
 * dynamic config. Each method returns true only when its config flag is set and the device is not
 * reported as low-memory.
 */
package com.meituan.android.phoenix.atom.common.glide;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GlideSwitches {
    /**
     * PatchProxy checks this field before each method body runs. When it supports the given method
     * id, the dispatched result is returned in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPreloadEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9162302)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9162302)).booleanValue();
        }
        // The config flag is checked first, so the device memory lookup and the context access it
        // needs only run when the flag is on.
        if (PhxDynamicCfgMgr.getConfig().isGlidePreloadEnabled()) {
            return !DeviceUtils.isLowMemoryDevice(PhoenixAtom.peekInstance().getContext());
        }
        // With the flag off, the feature stays disabled regardless of the device.
        return false;
    }

    public static boolean isCacheEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 96930)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 96930)).booleanValue();
        }
        // Same rule as isPreloadEnabled, applied to the cache flag.
        if (PhxDynamicCfgMgr.getConfig().isGlideCacheEnabled()) {
            return !DeviceUtils.isLowMemoryDevice(PhoenixAtom.peekInstance().getContext());
        }
        return false;
    }

    public static boolean isDecodeEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11883676)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11883676)).booleanValue();
        }
        if (PhxDynamicCfgMgr.getConfig().isGlideDecodeEnabled()) {
            return !DeviceUtils.isLowMemoryDevice(PhoenixAtom.peekInstance().getContext());
        }
        return false;
    }
}
