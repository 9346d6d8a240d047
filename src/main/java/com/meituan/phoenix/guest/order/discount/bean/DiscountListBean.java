/*
 * Holds one page of DiscountListItemBean entries with a count, page number and page size; only
 * list is public, and the other three are private with no accessors in this class. The constructor
 * defers to a Robust patch if one is installed and otherwise leaves every field at its default.
 */
package com.meituan.phoenix.guest.order.discount.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class DiscountListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    public List<DiscountListItemBean> list;
    private int pageNow;
    private int pageSize;

    public DiscountListBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fd356fe5483b5c17b62a010f46f2583", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fd356fe5483b5c17b62a010f46f2583", new Class[0], Void.TYPE);
        }
    }
}
