/*
 * Data holder for the result of the check-in/check-out order query in OrderService. The outer
 * object carries the list, and each nested OrderInfo describes one order. When
 * PatchProxy.isSupport returns true, both constructors hand the call to accessDispatch.
 */
package com.meituan.phoenix.host.hostorder.service;

import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class CalendarOrderInfoList {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one entry per order, and stays null unless something assigns it.
     */
    public List<OrderInfo> orderList;

    public CalendarOrderInfoList() {
        // The patch check is the only work done here; without a patch the object starts with
        // orderList null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5065ec8a4dad74ffe452a914e0008cb7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5065ec8a4dad74ffe452a914e0008cb7", new Class[0], Void.TYPE);
        }
    }

    @NoProguard
    public static class OrderInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public BaseUserInfo userInfo;
        /**
         * The order id is a long, the same type the OrderService calls take in their path.
         */
        public long orderId;
        public int checkinDate;
        public int checkoutDate;
        private int orderStatus;
        public int userStatus;

        public OrderInfo() {
            // OrderInfo fields keep their Java defaults (null and 0) until set, because this
            // constructor does nothing else.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d555848b7ed02ff31c790a2038a13a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d555848b7ed02ff31c790a2038a13a8", new Class[0], Void.TYPE);
            }
        }
    }
}
