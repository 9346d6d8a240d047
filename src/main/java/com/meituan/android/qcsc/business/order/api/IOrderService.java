/*
 * Declares the core order endpoints: finding an underway or unfinished order, polling trip and
 * order state, cancelling, reading detail, track and cancel rules, paging history, submitting
 * orders and hiding a trip. The interface only describes requests. PrePayOrderHandler, for
 * example, obtains it through Api.getIns().get, calls cancelOrder and subscribes on the io
 * scheduler.
 */
package com.meituan.android.qcsc.business.order.api;

import com.meituan.android.qcsc.business.order.model.bill.HisLocusPoint;
import com.meituan.android.qcsc.business.order.model.order.CancelRule;
import com.meituan.android.qcsc.business.order.model.order.CreateOrderResult;
import com.meituan.android.qcsc.business.order.model.order.OrderDetail;
import com.meituan.android.qcsc.business.order.model.order.UnderwayOrder;
import com.meituan.android.qcsc.business.order.model.order.UnfinishedOrderCheck;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripStateResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IOrderService {
    @GET("core/iapp/v1/order/getUnderwayOrder")
    Observable<UnderwayOrder> getUnfinishOrderV2();

    @FormUrlEncoded
    @POST("core/iapp/v5/order/checkDone")
    Observable<UnfinishedOrderCheck> getUnfinishedOrder(@Field("orderId") String orderId);

    /**
     * The last known position is sent as two doubles and the time as a long, and the int arguments
     * are sent under need* names, for example getRoute as needTravelNav and getDriverLoc as
     * needDriverLocation.
     */
    @FormUrlEncoded
    @POST("iapp/v1/platForm/polling/tripState")
    Observable<TripStateResponse> getTripState(@Field("orderId") String orderId,
                                               @Field("needMessageCount") int getMessage,
                                               @Field("needTravelNav") int getRoute,
                                               @Field("lastLng") double lastLng,
                                               @Field("lastLat") double lastLat,
                                               @Field("lastTimestamp") long lastTimestamp,
                                               @Field("needDriverLocation") int getDriverLoc,
                                               @Field("needArriveEstimate") int needArriveEstimate,
                                               @Field("driverId") long driverId);


    /**
     * A wider poll than getTripState: it adds needUserTravelNav, needCancelEstimate, needGuideUrl
     * and needPrePay, and it returns TripInfo instead of TripStateResponse.
     */
    @FormUrlEncoded
    @POST("iapp/v1/platForm/polling/orderState")
    Observable<TripInfo> getOrderState(@Field("orderId") String orderId,
                                                      @Field("needMessageCount") int getMessage,
                                                      @Field("needTravelNav") int getRoute,
                                                      @Field("needUserTravelNav") int getUserTravelNav,
                                                      @Field("needCancelEstimate") int getCancelEst,
                                                      @Field("lastLng") double lastLng,
                                                      @Field("lastLat") double lastLat,
                                                      @Field("lastTimestamp") long lastTimestamp,
                                                      @Field("needDriverLocation") int getDriverLoc,
                                                      @Field("needArriveEstimate") int needArriveEstimate,
                                                      @Field("driverId") long driverId,
                                                      @Field("needGuideUrl") int needGuidUrl,
                                                      @Field("needPrePay") int needPrePay);

    /**
     * Returns an Integer status, which PrePayOrderHandler hands to onCancelResult after sending
     * prePay as 1.
     */
    @FormUrlEncoded
    @POST("core/iapp/v1/order/cancel")
    Observable<Integer> cancelOrder(@Field("orderId") String orderId, @Field("prePay") int prePay);

    @GET("iapp/v2/order/detail")
    Observable<OrderDetail> getOrderDetail(@Query("orderId") String orderId,
                                                  @Query("allowBalance") int allowBalance);

    @GET("iapp/v1/order/hisLocus")
    Observable<List<HisLocusPoint>> getHisLocus(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("iapp/v1/orderDetail/bottom")
    Observable<CancelRule> getCancelRule(@Field("orderId") String orderId);

    /**
     * offset and pageSize page the list, and the date bounds are sent as strings already formatted
     * by the caller.
     */
    @GET("iapp/v3/order/list")
    Observable<Object> getOrderHistory(@Query("offset") int offset,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("startDate") String startTimeFormat,
                                                      @Query("endDate") String endTimeFormat);

    /**
     * There are two submit paths: this one form-encodes every map entry, while createOrderPlatform
     * sends its map as a JSON body.
     */
    @FormUrlEncoded
    @POST("core/iapp/v7/order/submit")
    Observable<CreateOrderResult> createOrder(@FieldMap Map<String, Object> map);

    /**
     * hideSalt is sent as a form field next to the order id.
     */
    @FormUrlEncoded
    @POST("iapp/v1/order/hide")
    Observable<Object> deleteJourney(@Field("orderId") String orderId,
                                            @Field("hideSalt") String salt);

    @Headers("Content-Type: application/json")
    @POST("core/iapp/v4/order/platformSubmit")
    Observable<CreateOrderResult> createOrderPlatform(@Body Map<String, Object> map);

}
