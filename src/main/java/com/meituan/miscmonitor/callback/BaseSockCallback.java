/*
 * Default socket monitor configuration: disabled, with capacity 0 and 0 retries unless overridden,
 * and native libraries loaded through SoLoaderUtils.
 */
package com.meituan.miscmonitor.callback;

import com.meituan.android.common.metricx.utils.SoLoaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseSockCallback implements LibraryLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否启动
     */
    public boolean enable() {
        // With the default false, SockMonitorPlugin.init stores the callback but stops before
        // initializing.
        return false;
    }

    /**
     * 内存缓存队列长度上限
     *
     * @return 容量
     */
    public int getCapacity() {
        // Passed to the native open-socket and open-epoll queries as their capacity.
        return 0;
    }

    /**
     * 重试次数
     *
     * @return 重试次数
     */
    public int getMaxRetries() {
        return 0;
    }

    @Override
    public boolean load(String libName) {
        if (PatchProxy.isSupport(new Object[]{libName}, this, changeQuickRedirect, 13440423)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{libName}, this, changeQuickRedirect, 13440423);
        }
        // Reports true only when SoLoaderUtils returns SUCCESS.
        return SoLoaderUtils.loadLibrary(libName, null) == SoLoaderUtils.LoadResult.SUCCESS;
    }
}
