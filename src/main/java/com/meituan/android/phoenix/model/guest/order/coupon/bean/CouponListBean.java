/*
 * Holds one page of coupon results: the items in list alongside count, the current page number and
 * the page size.
 */
package com.meituan.android.phoenix.model.guest.order.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CouponListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public int pageNow;
    public int pageSize;

    public List<CouponListItemBean> list;
}
