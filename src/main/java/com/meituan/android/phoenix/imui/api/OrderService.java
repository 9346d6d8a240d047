/*
 * Declares order endpoints. Detail, pay info and accept take the order id in the path. Cancel and
 * remind post string maps. A batch query fetches infos for many orders at once. Cancel and accept
 * return untyped Object bodies, while remind returns a Boolean.
 */
package com.meituan.android.phoenix.imui.api;

import com.meituan.android.phoenix.imui.bean.phoenix.OrderDetailBean;
import com.meituan.android.phoenix.imui.bean.phoenix.PhxOrderInfo;
import com.meituan.android.phoenix.imui.bean.phoenix.PubOrderInfoListBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public interface OrderService {
    @GET("/corder/api/v1/search/orderDetail/{orderId}")
    Observable<OrderDetailBean> getOrderDetailInfo(@Path("orderId") long orderId);

    @POST("/corder/api/v1/order/cancel")
    Observable<Object> cancelOrder(@Body HashMap<String, String> data);

    @POST("/corder/api/v1/order/remindOrder")
    Observable<Boolean> remindOrder(@Body HashMap<String, String> data);

    /**
     * The body maps a caller-chosen key to an ArrayList of order ids, so one request covers many
     * orders.
     */
    @POST("/order/api/v1/orderSearch/queryImOrderListByOrderIds")
    Observable<PubOrderInfoListBean> queryPubOrderList(@Body HashMap<String, ArrayList<Long>> data);

    @GET("/corder/api/v1/search/pay/{orderId}")
    Observable<PhxOrderInfo> getPayInfo(@Path("orderId") long orderId);

    /**
     * Accept sits under the /order prefix, like the refuse call in RefuseOrderService, not under
     * /corder like the rest here.
     */
    @GET("/order/api/v1/order/accept/{orderId}")
    Observable<Object> acceptOrder(@Path("orderId") long orderId);
}
