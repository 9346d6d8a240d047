/*
 * Retrofit-style interface that declares the landlord order endpoints. Each method returns an rx
 * Observable that yields the parsed response type. The today, tomorrow and count calls use GET and
 * take no arguments. The list and IM calls use POST and send their map as the request body.
 */
package com.meituan.phoenix.order.tab.order.service;

import com.meituan.phoenix.messages.entities.ImOrderInfoListBean;
import com.meituan.phoenix.order.tab.order.model.AllOrderInfoBean;
import com.meituan.phoenix.order.tab.order.model.BaseOrderListInfo;
import com.meituan.phoenix.order.tab.order.model.OrderListInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public interface LandlordOrderService {

    //获取今日订单列表
    @GET("/order/api/v1/orderSearch/queryTodayOrderList")
    Observable<OrderListInfo> getTodayOrderListInfo();

    //按房源入住日期查询订单
    @POST("/order/api/v1/orderSearch/queryOrdersByProductCheckinDate")
    Observable<BaseOrderListInfo> getBookingOrderList(@Body HashMap<String, String> request);

    //获取明日订单列表
    @GET("/order/api/v1/orderSearch/queryTomorrowOrderList")
    Observable<OrderListInfo> getTomorrowOrderListInfo();

    //获取各类订单数量
    @GET("/order/api/v1/orderSearch/queryAllOrderCount")
    Observable<AllOrderInfoBean> getAllOrderInfo();

    //按类型获取订单列表
    @POST("/order/api/v1/orderSearch/queryOrderByType")
    Observable<BaseOrderListInfo> getOrderListByType(@Body HashMap<String, String> request);

    /**
     * 获取IM的订单详情
     */
    @POST("/order/api/v1/orderSearch/queryImOrderListByOrderIds")
    Observable<ImOrderInfoListBean> queryImOrderList(@Body HashMap<String, ArrayList<Long>> request);
}
