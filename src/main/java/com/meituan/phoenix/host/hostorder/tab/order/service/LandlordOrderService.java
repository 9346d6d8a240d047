/*
 * Declares the HTTP endpoints for the host order screens: order counts by stage, today's and
 * tomorrow's order groups, and two paged order lists. Each method returns an rx Observable, so no
 * request is sent until something subscribes.
 */
package com.meituan.phoenix.host.hostorder.tab.order.service;

import com.meituan.phoenix.host.hostorder.tab.order.model.AllOrderInfoBean;
import com.meituan.phoenix.host.hostorder.tab.order.model.BaseOrderListInfo;
import com.meituan.phoenix.host.hostorder.tab.order.model.OrderListInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface LandlordOrderService {

    /**
     * The parameters go in the request body as a string-to-string map. The keys the server expects
     * are not declared here, so callers must build them correctly.
     */
    @POST("/order/api/v1/orderSearch/queryOrderByType")
    Observable<BaseOrderListInfo> getOrderListByType(@Body HashMap<String, String> data);

    @GET("/order/api/v1/orderSearch/queryHostOrderCount")
    Observable<AllOrderInfoBean> getAllOrderInfo();

    @GET("/order/api/v1/orderSearch/queryTodayOrderList")
    Observable<OrderListInfo> getTodayOrderListInfo();

    @GET("/order/api/v1/orderSearch/queryTomorrowOrderList")
    Observable<OrderListInfo> getTomorrowOrderListInfo();

    @POST("/order/api/v1/orderSearch/queryOrdersByProductCheckinDate")
    Observable<BaseOrderListInfo> getBookingOrderList(@Body HashMap<String, String> data);
}
