/*
 * Serializable holder of an order id with a pay token and trade number as strings. orderId is a
 * primitive long, so a missing value reads as 0, not null.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxOrderInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long orderId;
    public String payToken;
    public String tradeNo;

    public PhxOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "292567faf06d2276c1896cbf3e71e1df", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "292567faf06d2276c1896cbf3e71e1df", new Class[0], Void.TYPE);
        }
    }
}
