/*
 * Fallback MonitorConfig that IOMonitorPlugin uses when init receives null. enable, threshold,
 * limit and priority all derive from isAllowed, which returns true here, so a subclass overriding
 * isAllowed switches them together. Libraries are loaded with System.loadLibrary.
 */
package com.meituan.miscmonitor.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 提供默认实现
 */
public class DefaultCallback implements MonitorConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isAsync() {
        // Defaults to false for the async option passed to IOMonitorCore.
        return false;
    }

    @Override
    public int getThreshold() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15182256)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15182256);
        }
        // Integer.MAX_VALUE when allowed; 0 otherwise.
        return isAllowed() ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int getLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3967886)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3967886);
        }
        // 100 when allowed and 10 otherwise; getPriority follows the same rule.
        return isAllowed() ? 100 : 10;
    }

    @Override
    public int getPriority() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11882060)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11882060);
        }
        return isAllowed() ? 100 : 10;
    }

    @Override
    public String[] getIgnoredPaths() {
        // Returns an empty array, so no paths are ignored.
        return new String[0];
    }

    @Override
    public boolean load(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 7312856)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 7312856);
        }
        // Stays false if loadLibrary throws an Exception or UnsatisfiedLinkError; other Errors
        // propagate to the caller.
        boolean loaded = false;
        try {
            System.loadLibrary(name);
            loaded = true;
        } catch (Exception | UnsatisfiedLinkError exception) {
            // ignore
        }
        return loaded;
    }

    @Override
    public boolean enable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9592244)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9592244);
        }
        // Tied to isAllowed, so disallowing also makes IOMonitorPlugin.init return early.
        return isAllowed();
    }

    /**
     * Single switch the other getters read; overriding it to false gives enable false, threshold
     * 0, limit 10 and priority 10.
     */
    public boolean isAllowed() {
        return true;
    }
}
