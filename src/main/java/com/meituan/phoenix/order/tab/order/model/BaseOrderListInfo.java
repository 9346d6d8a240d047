/*
 * One page of order rows returned by the service's check-in-date and by-type queries, together
 * with the page number and page size it belongs to.
 */
package com.meituan.phoenix.order.tab.order.model;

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

    public BaseOrderListInfo() {
    }

}
