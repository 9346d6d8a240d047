/*
 * Retrofit-style endpoints for an order in progress. They add service options, confirm a dispatch,
 * and fetch recommended car types, driver card menus, upgrade details and waiting tips. They also
 * report that the user wants to cancel. Each returns an rx Observable of the response converted to
 * the declared type.
 */
package com.meituan.android.qcsc.business.transaction.api;

import com.meituan.android.qcsc.business.transaction.model.DispatchResult;
import com.meituan.android.qcsc.business.transaction.model.DriverOperate;
import com.meituan.android.qcsc.business.transaction.model.UpgradeDetail;
import com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp.ISPAddRequest;
import com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp.ISPServeResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface ITransactionService {

    @Headers("Content-Type: application/json")
    @POST("core/iapp/v2/order/appendCar")
    Observable<String> addMoreISPServe(@Body ISPAddRequest addRequest);

    @FormUrlEncoded
    @POST("core/iapp/v1/order/dispatchSure")
    Observable<DispatchResult> dispatchSure(@Field("orderId") String orderId,
                                            @Field("remoteDispatch") int remoteDispatch);

    /**
     * This is a GET, so the order ID goes in the query string instead of a form body.
     */
    @GET("iapp/v2/platForm/getRecommendCarType")
    Observable<ISPServeResponse> getRecommendISPServe(@Query("orderId") String orderId);

    @GET("iapp/v1/driverCardMenus")
    Observable<List<DriverOperate>> getDriverOperateMenus(@Query("orderId") String orderId);

    @GET("core/iapp/v1/order/upgradeClassDetail")
    Observable<UpgradeDetail> getUpGradeDetail(
        @Query("orderId") String orderId);

    /**
     * 查询等待提示语数据
     */
    @GET("iapp/v1/conf/text")
    Observable<Object> getWaitTip(@Query(value = "orderId") String orderId, @Query(value = "special") int special);

    /**
     * Sends only the order ID as a form field, and the String result leaves interpretation of the
     * reply to the subscriber.
     */
    @FormUrlEncoded
    @POST("iapp/v1/order/wantCancelOrder")
    Observable<String> reportUserWantCancelOrder(@Field("orderId") String orderId);

}
