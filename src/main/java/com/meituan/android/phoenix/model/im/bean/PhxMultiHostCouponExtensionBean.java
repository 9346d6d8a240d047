/*
 * Holds a multi-product coupon extension made of a title and a list of CouponProduct entries.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PhxMultiHostCouponExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CouponProduct> products;
    public String title;

    @NoProguard
    public static final class CouponProduct {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int couponAmount;
        public String coverImage;
        public long productId;
        public String title;
    }
}
