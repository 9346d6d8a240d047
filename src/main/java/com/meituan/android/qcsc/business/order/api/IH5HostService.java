/*
 * Declares one form POST that sends a token, an order id and a share-coupon URL to claim a union
 * share coupon.
 */
package com.meituan.android.qcsc.business.order.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IH5HostService {

    @FormUrlEncoded
    @POST("h5/v1/recUnionShareCoupon")
    Observable<Object> getUnionShareCoupon(@Field("mtToken") String mtToken,
                                                 @Field("orderId") String orderId,
                                                 @Field("shareCouponUrl") String shareCouponUrl);
}
