/*
 * Creates tree nodes and stamps each one's level field with a process-wide sequence number.
 */
package com.sankuai.waimai.alita.assistant.platform.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

public class TreeItemFactory {
    public static AtomicInteger idCounter = new AtomicInteger();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TreeItem createItem(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, null, changeQuickRedirect, 4104737)) {
            return (TreeItem) PatchProxy.accessDispatch(new Object[]{title}, null, changeQuickRedirect, 4104737);
        }
        TreeItem dataBean = new TreeItem(title);
        // getAndIncrement returns the old count, so the first item gets 0 and the next 1, and
        // concurrent calls never share a number.
        return dataBean.setLevel(idCounter.getAndIncrement());
    }
}
