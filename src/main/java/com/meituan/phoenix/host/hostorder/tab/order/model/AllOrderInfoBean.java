/*
 * Holds the host's order counts by stage, as returned by the count query in LandlordOrderService.
 * Its public fields are read directly, and any int the response does not set stays 0.
 */
package com.meituan.phoenix.host.hostorder.tab.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class AllOrderInfoBean implements Serializable {
    /**
     * Static patch slot shared by every instance. The constructor passes it to PatchProxy to ask
     * whether a replacement body is registered.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 等待确认订单数量
     */
    public int applyOrderCount;

    /**
     * 成功确认订单数量
     */
    private int applySucOrderCount;

    public int checkOutOrderCount;

    /**
     * 已完成订单数量
     */
    public int completeOrderCount;

    public int payOrderCount;

    public AllOrderInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a9b3e22f3783e0836fa39c2fa2dc169", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a9b3e22f3783e0836fa39c2fa2dc169", new Class[0], Void.TYPE);
        }
    }
}
