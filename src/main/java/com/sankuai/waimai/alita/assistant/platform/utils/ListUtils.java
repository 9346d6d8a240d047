/*
 * A single null-safe emptiness check for lists: a null list and a list with no elements both count
 * as empty.
 */
package com.sankuai.waimai.alita.assistant.platform.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * List开发常用工具类
 */
public final class ListUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 判断集合内容是否为空
	 *
	 * @param list
	 * @param <T>
	 * @return 如果为空，返回true
	 */
	public static <T> boolean isEmpty(List<T> list) {
		if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 10598639)) {
			return (boolean) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 10598639);
		}

		// The null check comes first, so list.isEmpty() is only called on a non-null list.
		return list == null || list.isEmpty();
	}

}
