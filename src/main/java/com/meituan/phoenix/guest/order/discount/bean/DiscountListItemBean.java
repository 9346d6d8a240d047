/*
 * Holds one discount list entry: every field of DiscountInfo plus an availability flag.
 */
package com.meituan.phoenix.guest.order.discount.bean;

import com.meituan.phoenix.guest.order.submit.model.DiscountInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class DiscountListItemBean extends DiscountInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain public flag that keeps Java's default of false until something sets it.
     */
    public boolean available;

    public DiscountListItemBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd1b1e45ff0819ad976f7b842e59398d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd1b1e45ff0819ad976f7b842e59398d", new Class[0], Void.TYPE);
        }
    }
}
