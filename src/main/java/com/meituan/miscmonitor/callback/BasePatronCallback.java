/*
 * Base configuration for the Patrons monitor, where each method returns a default that subclasses
 * may override and native libraries load through SoLoaderUtils.
 */
package com.meituan.miscmonitor.callback;

import com.meituan.android.common.metricx.utils.SoLoaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BasePatronCallback implements LibraryLoadCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return true/false
     */
    public boolean isCompressed() {
        return false;
    }

    /**
     * @return 缓存Buffer大小
     */
    public int getBufferSize() {
        // 12 * 32 gives a default buffer size of 384.
        return 12 * 32;
    }

    /**
     * @return 比例
     */
    public float getRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9118099)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9118099);
        }
        // Default ratio 0.76, returned unless PatchProxy redirects the call.
        return 0.76f;
    }

    /**
     * @return 最大数目
     */
    public int getMaxItems() {
        return 125;
    }

    /**
     * 是否启用
     *
     * @return true / false
     */
    public boolean enable() {
        // Disabled by default, so PatronManager.init returns early unless a subclass overrides
        // this.
        return false;
    }

    /**
     * @return 刷新间隔
     */
    public int getFlushInterval() {
        return 30;
    }

    /**
     * @return true / false
     */
    public boolean isVerbose() {
        return false;
    }

    @Override
    public boolean load(String libName) {
        if (PatchProxy.isSupport(new Object[]{libName}, this, changeQuickRedirect, 565205)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{libName}, this, changeQuickRedirect, 565205);
        }
        // Reports true only when SoLoaderUtils returns SUCCESS; any other result counts as a
        // failed load.
        return SoLoaderUtils.loadLibrary(libName, null) == SoLoaderUtils.LoadResult.SUCCESS;
    }
}
