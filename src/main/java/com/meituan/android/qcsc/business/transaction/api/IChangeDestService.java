/*
 * Retrofit-style declarations for changing an order's destination: checking whether a change is
 * allowed, pricing the new destination, and submitting it. Every call returns an rx Observable of
 * plain Object, so the interface does not fix the shape of the response.
 */
package com.meituan.android.qcsc.business.transaction.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

/**
 * changeDestination and changeDestinationEstimation take the same form fields (order, POI,
 * address, coordinates) plus a FieldMap whose entries are added to the form body. The same inputs
 * can therefore be estimated and then submitted. isDestinationChangeable is a GET keyed by driver
 * ID and driver business type rather than by order.
 */
public interface IChangeDestService {
    /**
     * 修改目的地
     */
    @FormUrlEncoded
    @POST("core/iapp/v1/changeDestination")
    Observable<Object> changeDestination(@Field("orderId") String orderId,
                                         @Field("poiId") String poiId,
                                         @Field("address") String address,
                                         @Field("qcsLat") double qcsLat,
                                         @Field("qcsLng") double qcsLng,
                                         @FieldMap Map<String, String> params);

    /**
     * 修改目的地后的估价
     */
    @FormUrlEncoded
    @POST("geo/iapp/v1/changeDest/estimate")
    Observable<Object> changeDestinationEstimation(@Field("orderId") String orderId,
                                                   @Field("poiId") String poiId,
                                                   @Field("address") String address,
                                                   @Field("qcsLat") double qcsLat,
                                                   @Field("qcsLng") double qcsLng,
                                                   @FieldMap Map<String, String> params);

    /**
     * 目的地是否可修改
     */
    @GET("core/iapp/v1/checkChangeDestination")
    Observable<Object> isDestinationChangeable(@Query("driverId") long driverId, @Query("driverBiz") int driverBiz);
}
