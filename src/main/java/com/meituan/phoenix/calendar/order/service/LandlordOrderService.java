package com.meituan.phoenix.calendar.order.service;

import com.meituan.phoenix.calendar.order.model.AllOrderInfoBean;
import com.meituan.phoenix.calendar.order.model.BaseOrderListInfo;
import com.meituan.phoenix.calendar.order.model.OrderListInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.d;

/**
 * Retrofit declarations for landlord order queries. Both POST calls send the map as the request
 * body, so every key and value must be a string.
 */
public interface LandlordOrderService {

    /**
     * ==============房东订单服务=================
     */
    @GET("/order/api/v1/orderSearch/queryAllOrderCount")
    d<AllOrderInfoBean> getAllOrderInfo();

    @GET("/order/api/v1/orderSearch/queryTodayOrderList")
    d<OrderListInfo> getTodayOrderListInfo();

    @GET("/order/api/v1/orderSearch/queryTomorrowOrderList")
    d<OrderListInfo> getTomorrowOrderListInfo();

    @POST("/order/api/v1/orderSearch/queryOrderByType")
    d<BaseOrderListInfo> getOrderListByType(@Body HashMap<String, String> param);

    @POST("/order/api/v1/orderSearch/queryOrdersByProductCheckinDate")
    d<BaseOrderListInfo> getBookingOrderList(@Body HashMap<String, String> param);
}
