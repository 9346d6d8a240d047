/*
 * Null-tolerant emptiness checks for collections and object arrays. A null reference counts as
 * empty, so callers need no separate null test.
 */
package com.sankuai.waimai.alita.assistant.platform.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

/**
 * 集合操作公共方法
 */
public class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 集合是否为空
     *
     * @param collection 实现collection的任一集合
     * @return
     */
    public static boolean isEmpty(Collection<?> collection) {
        // If a runtime patch is registered for this method, the patched method's result is
        // returned and the check below is skipped.
        if (PatchProxy.isSupport(new Object[]{collection}, null, changeQuickRedirect, 16163059)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{collection}, null, changeQuickRedirect, 16163059);
        }

        // Short-circuit order matters: testing null first keeps isEmpty from being called on a
        // null reference.
        return collection == null || collection.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] arr){
        if (PatchProxy.isSupport(new Object[]{arr}, null, changeQuickRedirect, 8036372)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{arr}, null, changeQuickRedirect, 8036372);
        }

        // A null array and a zero-length array both give true; an array holding only null elements
        // gives false.
        return arr == null || arr.length == 0;
    }


}
