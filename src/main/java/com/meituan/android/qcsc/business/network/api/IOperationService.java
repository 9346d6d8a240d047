/*
 * Declares the operational content requests: banners, roll-bar tips, layout data, safety and
 * operation guides, order share links and layout feedback. Banners and layout data accept an extra
 * QueryMap, so callers can attach parameters beyond the fixed ones. Feedback posts its map as a
 * JSON body instead of as query values.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.operation.model.BannerGuideModel;
import com.meituan.android.qcsc.business.operation.model.Operation;
import com.meituan.android.qcsc.business.operation.model.OperationData;
import com.meituan.android.qcsc.business.operation.model.OrderShareLinkModel;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IOperationService {

    /**
     * The five fixed arguments are added first, then every entry of queryParams. A map key that
     * repeats a fixed name, such as channel, adds a second value for that name.
     */
    @GET("iapp/v2/ad/banners")
    Observable<List<Operation>> fetchOperation(@Query("showArea") int shwoArea,
                                               @Query("channel") int channel,
                                               @Query("partnerId") int partnerId,
                                               @Query("partnerCarTypeId") int partnerCarTypeId,
                                               @Query("channelCode") String channelCode,
                                               @QueryMap Map<String, Object> queryParams);

    /**
     * Takes three of the banner call's fixed values but no QueryMap, and returns list elements as
     * untyped Object.
     */
    @GET("iapp/v1/ad/getRollBar")
    Observable<List<Object>> getTaxiPayTips(
            @Query("showArea") int shwoArea,
            @Query("partnerId") int partnerId,
            @Query("partnerCarTypeId") int partnerCarTypeId);

    /**
     * All parameters come from the map; with an empty map the request has no query string.
     */
    @GET("iapp/v1/layout")
    Observable<OperationData> getOperationData(@QueryMap Map<String, Object> queryParams);

    /**
     * 获取引导页面 iapp/v1/user/safe/functionGuide
     */

    @GET("iapp/v1/user/safe/functionGuide")
    Observable<BannerGuideModel> getSceneGuide(@Query("orderId") String orderId);

    /**
     * 拉取运营引导
     */

    @GET("iapp/v1/getOperationGuide")
    Observable<Object> getOperationGuide(@Query("cityId") String cityId);

    /**
     * 订单分享链接
     */
    @GET("iapp/v1/coupon/orderLink")
    Observable<OrderShareLinkModel> getOrderShareLink(@Query("orderId") String orderId);

    /** 反馈接口
     */
    @POST("iapp/v1/layout/feedback")
    @Headers("Content-Type: application/json")
    Observable<Object> feedback(@Body Map<String, Object> queryParams);
}
