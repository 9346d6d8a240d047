/*
 * Null-tolerant emptiness check for any collection. A hot-patch dispatch through PatchProxy runs
 * ahead of the normal body.
 */
package com.sankuai.meituan.keepalive.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

public class CollectionUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isEmpty(Collection collection) {
        if (PatchProxy.isSupport(new Object[]{collection}, null,
                changeQuickRedirect, 16478915)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{collection}, null, changeQuickRedirect,
                    16478915);
        }
        // A null collection counts as empty, so callers such as the guide screen need no separate
        // null check.
        return collection == null || collection.isEmpty();
    }
}
