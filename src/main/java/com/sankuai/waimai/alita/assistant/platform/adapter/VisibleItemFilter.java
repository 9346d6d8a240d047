/*
 * Builds a new list of the nodes that are currently shown, keeping the input's order.
 */
package com.sankuai.waimai.alita.assistant.platform.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.assistant.platform.config.TreeItem;

import java.util.ArrayList;
import java.util.List;

public class VisibleItemFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<TreeItem> filterVisible(List<TreeItem> dataList) {
        if (PatchProxy.isSupport(new Object[]{dataList}, null, changeQuickRedirect, 12957793)) {
            return (List) PatchProxy.accessDispatch(new Object[]{dataList}, null, changeQuickRedirect, 12957793);
        }
        List<TreeItem> result = new ArrayList<>();

        // Only the given list is scanned, never children, so a node missing from it is never
        // returned; a null list throws.
        for (TreeItem node : dataList) {
            if (node.isVisible()) {
                result.add(node);
            }
        }
        return result;
    }
}
