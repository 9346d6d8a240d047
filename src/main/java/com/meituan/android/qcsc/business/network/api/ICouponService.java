/*
 * Declares two parameterless coupon GET requests, a daily claim and a new-user grant, whose bodies
 * arrive as untyped Object.
 */
package com.meituan.android.qcsc.business.network.api;

import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface ICouponService {

    //领取每日优惠券 -> /iapp/v2/coupon/daily
    @GET("iapp/v2/coupon/daily")
    Observable<Object> reqCoupon();

    //新用户送券
    @GET("iapp/v1/coupon/newUser")
    Observable<Object> guideNewUserWithCoupon();
}
