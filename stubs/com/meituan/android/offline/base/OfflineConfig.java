// Stand-in for the offline package SDK's config: the
// offline items that the config service lists, one an item's bg/biz key.
package com.meituan.android.offline.base;

import com.meituan.android.offline.request.OfflineItem;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class OfflineConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<OfflineItem> a = new ArrayList<>();

    /** An item's key: its bg name and biz name, joined by a slash. */
    public static String getKey(String bgName, String bizName) {
        return bgName + "/" + bizName;
    }
}
