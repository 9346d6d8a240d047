/*
 * Declares HTTP endpoints for landlord order data. Each returns an RxJava Observable that emits
 * the decoded response. The three GET calls take no parameters, and the two POST calls send a map
 * built by the caller as the request body.
 */
package com.meituan.phoenix.calendar.order.service;

import com.meituan.phoenix.calendar.order.model.AllOrderInfoBean;
import com.meituan.phoenix.calendar.order.model.BaseOrderListInfo;
import com.meituan.phoenix.calendar.order.model.OrderListInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface LandlordOrderService {

    /**
     * ==============房东订单服务=================
     */
    @GET("/order/api/v1/orderSearch/queryAllOrderCount")
    Observable<AllOrderInfoBean> getAllOrderInfo();

    @GET("/order/api/v1/orderSearch/queryTodayOrderList")
    Observable<OrderListInfo> getTodayOrderListInfo();

    @GET("/order/api/v1/orderSearch/queryTomorrowOrderList")
    Observable<OrderListInfo> getTomorrowOrderListInfo();

    /**
     * Keys and values in the map are sent exactly as given and no key is fixed here, so the caller
     * must supply every filter the query needs.
     */
    @POST("/order/api/v1/orderSearch/queryOrderByType")
    Observable<BaseOrderListInfo> getOrderListByType(@Body HashMap<String, String> param);

    @POST("/order/api/v1/orderSearch/queryOrdersByProductCheckinDate")
    Observable<BaseOrderListInfo> getBookingOrderList(@Body HashMap<String, String> param);
}
