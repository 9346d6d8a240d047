/*
 * Serializable page of order list items. Only list is public; pageNow and pageSize are private and
 * are not read by any code in this class.
 */
package com.meituan.phoenix.calendar.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class BaseOrderListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<OrderListItemInfo> list;
    private int pageNow;
    private int pageSize;
}
