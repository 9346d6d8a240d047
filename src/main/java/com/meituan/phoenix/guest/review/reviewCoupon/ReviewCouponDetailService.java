/*
 * Declares a GET call on ugc/api/v1/commentMeta whose result arrives as an rx Observable of
 * CouponDetail, along with that Serializable value type. CouponDetail carries the comment coupon
 * amount and switch, a word count, and a survey switch with its URL. Its public fields keep Java
 * defaults (0, false, null) until assigned, and its constructor and toString defer to PatchProxy
 * when a redirect is registered.
 */
package com.meituan.phoenix.guest.review.reviewCoupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

import rx.Observable;

public interface ReviewCouponDetailService {
    @GET("ugc/api/v1/commentMeta")
    Observable<CouponDetail> getCouponDetail();

    @NoProguard
    class CouponDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int commentCouponAmount;
        public boolean commentCouponSwitch;
        public int commentCouponWordCount;
        public boolean commentSurveySwitch;
        public String commentSurveyUrl;

        public CouponDetail() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58f44910d79996d84c2da81401d3a9bc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58f44910d79996d84c2da81401d3a9bc", new Class[0], Void.TYPE);
            }
        }

        public String toString() {
            // Unpatched, a fresh instance prints CouponDetail{commentCouponSwitch=false,
            // commentCouponAmount=0, commentCouponWordCount=0, commentSurveySwitch=false,
            // commentSurveyUrl='null'}, and only the URL is quoted.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2420adb2f8998555fd939338626770a5", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2420adb2f8998555fd939338626770a5", new Class[0], String.class) : "CouponDetail{commentCouponSwitch=" + this.commentCouponSwitch + ", commentCouponAmount=" + this.commentCouponAmount + ", commentCouponWordCount=" + this.commentCouponWordCount + ", commentSurveySwitch=" + this.commentSurveySwitch + ", commentSurveyUrl='" + this.commentSurveyUrl + '\'' + '}';
        }
    }
}
