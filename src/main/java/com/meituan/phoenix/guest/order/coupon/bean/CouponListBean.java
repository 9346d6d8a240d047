/*
 * Holds one page of coupon results: a count, the CouponListItemBean entries, and a private page
 * number and page size. count is stored on its own and is not derived from list. The constructor
 * only defers to a Robust patch, so new instances start with zero counts and a null list.
 */
package com.meituan.phoenix.guest.order.coupon.bean;

import com.meituan.android.phoenix.model.guest.order.coupon.bean.CouponListItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CouponListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public List<CouponListItemBean> list;
    private int pageNow;
    private int pageSize;

    public CouponListBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f42e84766a11c771b5a918ba08e84ba8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f42e84766a11c771b5a918ba08e84ba8", new Class[0], Void.TYPE);
        }
    }
}
