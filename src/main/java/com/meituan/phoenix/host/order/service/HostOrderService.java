/*
 * Declares Retrofit HTTP endpoints for host order actions, each returning an RxJava Observable
 * that the caller subscribes to. The GET methods place the order id in the URL path. The POST
 * methods send a HashMap as the request body. The home order counts arrive in the nested
 * HostHomeOrderCount holder.
 */
package com.meituan.phoenix.host.order.service;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.util.HashMap;

import rx.Observable;

public interface HostOrderService {

    /**
     * Refusing uses GET with the id in the path, so no request body is sent.
     */
    @GET("/order/api/v1/order/refuse/{orderId}")
    Observable<Object> refuseOrder(@Path("orderId") String orderId);

    @GET("/order/api/v1/orderSearch/orderDetail/{orderId}")
    Observable<HostOrderDetailBean> getHostOrderDetailInfo(@Path("orderId") String orderId);

    @POST("/order/api/v1/orderSearch/queryHostHomeOrderCount")
    Observable<HostHomeOrderCount> queryHostHomeOrderCount(@Body HashMap<String,Object> hashMap);

    @POST("/order/api/v1/order/confirmCheckin")
    Observable<Object> doConfirmCheckIn(@Body HashMap<String,Object> hashMap);

    @POST("/product/api/v1/product/batchUpdateBookingType")
    Observable<Object> batchUpdateBookingType(@Body HashMap<String,Object> hashMap);

    @NoProguard
    class HostHomeOrderCount {

        public static ChangeQuickRedirect changeQuickRedirect;
        public long commentCount;
        public long applyCount;
        public long todayCheckinCount;

        public long getApplyCount() {
            return applyCount;
        }

        public long getTodayCheckinCount() {
            return todayCheckinCount;
        }
    }
}
