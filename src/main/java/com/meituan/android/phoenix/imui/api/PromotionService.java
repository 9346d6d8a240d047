package com.meituan.android.phoenix.imui.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * Declares product promotion endpoints. A GET by product id reports, through the nested
 * PromotionInfo bean, which promotions are already set. A POST returns the guest coupon preview as
 * an untyped list.
 */
public interface PromotionService {
    @GET("/product/api/v1/product/promotion/checkHasSet/{productId}")
    Observable<PromotionInfo> getPromotionInfo(@Path("productId") long productId);

    /**
     * Reply bean for getPromotionInfo; an unassigned boolean field reads false.
     */
    @NoProguard
    class PromotionInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean hasSetLongOrderPromotion;
        public boolean hasSetHostApply;
    }

    /**
     * Same method name as CouponService.getHostCouponList, but it posts to the guest preview path
     * and returns List<Object>.
     */
    @POST("/coupon/api/v2/coupon/host/apply/guestPreview")
    Observable<List<Object>> getHostCouponList(@Body HashMap<String, String> data);
}
