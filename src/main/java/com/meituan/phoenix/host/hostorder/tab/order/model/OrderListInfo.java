/*
 * Groups the host's orders for one day into check-in, check-out and in-stay lists. The today and
 * tomorrow queries in LandlordOrderService both return this shape.
 */
package com.meituan.phoenix.host.hostorder.tab.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each of the three lists stays null unless the response sets it, so callers must not assume
     * an empty list.
     */
    public List<OrderListItemInfo> checkinOrderList;
    public List<OrderListItemInfo> checkoutOrderList;

    /**
     * 在住订单
     */
    public List<OrderListItemInfo> stayOrderList;

    public OrderListInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1100996878cc8ccb365b5a4619c5d5b3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1100996878cc8ccb365b5a4619c5d5b3", new Class[0], Void.TYPE);
        }
    }
}
