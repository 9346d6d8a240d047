/*
 * Picks one OfflineDebugAdapter once, when the class is first initialized, and hands it out
 * through getAdapter.
 */
package com.sankuai.titans.offline.debug.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

public class OfflineDebugAdapterHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OfflineDebugAdapter adapter;

    static {
        List<OfflineDebugAdapter> adapterList = ServiceLoader.loadInstances(OfflineDebugAdapter.class, null);
        // With a null or empty list the field stays null, so callers of getAdapter must handle
        // null; when several are found, only the first is kept.
        if (adapterList != null && adapterList.size() > 0) {
            adapter = adapterList.get(0);
        }
    }

    public static OfflineDebugAdapter getAdapter() {
        return adapter;
    }
}
