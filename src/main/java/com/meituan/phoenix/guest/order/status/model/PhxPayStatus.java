/*
 * A Serializable payment result that PayOrderFailActivity receives under the pay_status extra; the
 * activity shows its cause as the failure tip.
 */
package com.meituan.phoenix.guest.order.status.model;

import com.meituan.phoenix.guest.order.submit.model.OrderCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxPayStatus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 支付状态
     */
    public int paymentStatus;

    /**
     * 原因
     */
    public String cause;

    /**
     * 支付类目
     */
    public int category;

    public PhxPayStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d124e8bb2399c43ab1154b9eee53065", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d124e8bb2399c43ab1154b9eee53065", new Class[0], Void.TYPE);
        } else {
            // Defaults category to the PHOENIX value, so an instance whose category is never
            // assigned afterward still reports that category.
            category = OrderCategory.PHOENIX.value;
        }
    }
}
