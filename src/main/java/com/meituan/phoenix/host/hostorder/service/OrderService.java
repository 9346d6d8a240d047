/*
 * Declares the host order HTTP calls as Retrofit methods that return rx Observables. Accept,
 * refuse and detail each put the order id into the URL path. Cancel and the check-in/check-out
 * query send a String map as the request body.
 */
package com.meituan.phoenix.host.hostorder.service;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

import rx.Observable;

public interface OrderService {

    /**
     * Accept uses GET with the id in the path, so the call sends no body.
     */
    @GET("/order/api/v1/order/accept/{orderId}")
    Observable<Object> acceptOrder(@Path("orderId") long orderId);

    //拒绝接口
    @GET("/order/api/v1/order/refuse/{orderId}")
    Observable<Object> refuseOrder(@Path("orderId") long orderId);

    //取消接口
    @POST("/corder/api/v1/order/cancel")
    Observable<Object> cancelOrder(@Body HashMap<String,String> body);

    /**
     * The detail call returns HostOrderDetailBean, but the path uses the same id form as the
     * accept and refuse calls.
     */
    @GET("/order/api/v1/orderSearch/orderDetail/{orderId}")
    Observable<HostOrderDetailBean> getHostOrderDetailInfo(@Path("orderId") long orderId);

    /**
     * The map becomes the POST body, and the reply is read as CalendarOrderInfoList.
     */
    @POST("/order/api/v1/orderSearch/queryOrderByCiCo")
    Observable<CalendarOrderInfoList> getOrderByCiCo(@Body HashMap<String,String> body);

}
