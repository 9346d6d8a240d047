/*
 * Holds one page of host orders, the response of the two paged queries in LandlordOrderService.
 * The page's items are in list.
 */
package com.meituan.phoenix.host.hostorder.tab.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class BaseOrderListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 每页大小
     */
    private int pageSize;

    /**
     * 当前页码
     */
    private int pageNow;

    /**
     * Items on this page. The list stays null unless the response sets it, so check it before
     * iterating.
     */
    public List<OrderListItemInfo> list;

    public BaseOrderListInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d53e2d613f18539b821bac8ed8df6ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d53e2d613f18539b821bac8ed8df6ae", new Class[0], Void.TYPE);
        }
    }
}
