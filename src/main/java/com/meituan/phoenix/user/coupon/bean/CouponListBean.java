/*
 * One page of coupon list results: a public count and item list, with the page number and page
 * size kept private.
 */
package com.meituan.phoenix.user.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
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

}
