/*
 * Serializable page of order list items with its page size and current page number; getList hands
 * back the list field itself, which is null until assigned.
 */
package com.meituan.phoenix.host.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class BaseOrderListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<OrderListItemInfo> list;
    public int pageSize;
    public int pageNow;
    /**
     * 获取订单列表List
     */
    public List<OrderListItemInfo> getList() {
        return list;
    }

}
