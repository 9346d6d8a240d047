/*
 * Declares one POST that sends a string map to the host coupon preview path and decodes the reply
 * as a list of CouponListItemBean.
 */
package com.meituan.android.phoenix.imui.api;

import com.meituan.android.phoenix.model.guest.order.coupon.bean.CouponListItemBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface CouponService {
    @POST("/coupon/api/v2/coupon/host/apply/hostPreview")
    Observable<List<CouponListItemBean>> getHostCouponList(@Body HashMap<String, String> data);
}
