/*
 * Retrofit-style interface declaring two POST calls, one for valid coupons and one for invalid.
 * Each sends a string-to-string map as the request body and emits a CouponListBean through an
 * RxJava Observable.
 */
package com.meituan.android.phoenix.model.guest.order.coupon.service;

import com.meituan.android.phoenix.model.guest.order.coupon.bean.CouponListBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface CouponService {

    @POST("/coupon/api/v1/coupon/valid")
    Observable<CouponListBean> getValidCouponList(@Body HashMap<String, String> hashMap);

    @POST("/coupon/api/v1/coupon/invalid")
    Observable<CouponListBean> getInvalidCouponList(@Body HashMap<String, String> hashMap);

}
