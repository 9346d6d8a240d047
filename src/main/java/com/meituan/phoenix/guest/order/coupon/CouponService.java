/*
 * Retrofit-style interface listing the coupon HTTP calls; the network client supplies the
 * implementation, and each method maps to one POST whose body is serialized from its argument.
 */
package com.meituan.phoenix.guest.order.coupon;

import com.meituan.android.phoenix.model.guest.order.coupon.bean.CouponListItemBean;
import com.meituan.phoenix.guest.order.coupon.bean.CouponListBean;
import com.meituan.phoenix.guest.order.coupon.bean.CouponOrderListParam;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

/**
 * Coupon endpoints. Each call returns an rx.Observable that emits the parsed response.
 */
public interface CouponService {
    /**
     * Only this call sets an explicit JSON content type; applyCode is substituted into the
     * {applyCode} segment of the path.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/coupon/api/v2/coupon/host/{applyCode}/claim")
    rx.Observable<List<CouponListItemBean>> getHostCoupon(@Path("applyCode") String applyCode, @Body HashMap<String, String> params);

    @POST("/coupon/api/v2/coupon/host/apply/guestPreview")
    rx.Observable<List<CouponListItemBean>> getHostCouponList(@Body HashMap<String, String> params);

    /**
     * Invalid and valid coupons come from separate endpoints but share the CouponListBean response
     * type.
     */
    @POST("/coupon/api/v1/coupon/invalid")
    rx.Observable<CouponListBean> getInvalidCouponList(@Body HashMap<String, String> params);

    /**
     * Deprecated call on the order search service; it takes the typed CouponOrderListParam body
     * instead of a string map.
     */
    @POST("/corder/api/v1/search/couponList")
    @Deprecated
    rx.Observable<CouponListBean> getOrderValidCouponList(@Body CouponOrderListParam param);

    @POST("/coupon/api/v1/coupon/valid")
    rx.Observable<CouponListBean> getValidCouponList(@Body HashMap<String, String> params);
}
