/*
 * Holds a review coupon detail together with a flag for whether the review limit is exceeded, as a
 * Serializable value with a readable toString. Both methods first ask PatchProxy whether a
 * redirect is registered on changeQuickRedirect, and they run their own body only when none is.
 */
package com.meituan.phoenix.guest.review.reviewCoupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ReviewCouponBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReviewCouponDetailService.CouponDetail couponDetail;
    public boolean overReviewLimit;

    public ReviewCouponBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39da6f6d1beba52ff61f71822da0840b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39da6f6d1beba52ff61f71822da0840b", new Class[0], Void.TYPE);
        }
    }

    public String toString() {
        // With no redirect, a fresh instance prints as ReviewCouponBean{couponDetail=null,
        // overReviewLimit=false}.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb5e0f2a8bae0717179c7ce2e5099bc5", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb5e0f2a8bae0717179c7ce2e5099bc5", new Class[0], String.class) : "ReviewCouponBean{couponDetail=" + this.couponDetail + ", overReviewLimit=" + this.overReviewLimit + '}';
    }
}
