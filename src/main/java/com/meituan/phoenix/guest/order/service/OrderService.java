/*
 * Declares the HTTP endpoints used by the order screens as Retrofit-style interface methods, each
 * returning an RxJava 1 Observable of the decoded response. GET and POST annotations give each
 * call's path. A long argument marked @Path is written into the matching {orderId} segment. An
 * argument marked @Body is serialized as the request body. CheckInDateAvailable is the result type
 * of the check-in availability query and the only concrete class here.
 */
package com.meituan.phoenix.guest.order.service;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.guest.order.status.model.PhxPayStatus;
import com.meituan.phoenix.guest.order.submit.coupon.CouponInfoBean;
import com.meituan.phoenix.guest.order.submit.model.OrderAdvantageInfoResultBean;
import com.meituan.phoenix.guest.order.submit.model.OrderPreviewInfoBean;
import com.meituan.phoenix.guest.order.submit.model.OrderPreviewParam;
import com.meituan.phoenix.guest.order.submit.model.OrderQueryAdvantageInfoParam;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderInfo;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;
import com.meituan.phoenix.guest.order.submit.model.PricePreviewInfoBean;
import com.meituan.phoenix.guest.order.submit.model.UserVerifyInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface OrderService {
    /**
     * Guest-side calls sit under /corder/, coupon and calendar calls under their own prefixes, and
     * the host detail, accept and refuse calls under /order/.
     */
    @POST("/corder/api/v1/search/advantageInfo")
    Observable<OrderAdvantageInfoResultBean> getOrderAdvantageInfo(@Body OrderQueryAdvantageInfoParam param);

    /**
     * The orderId is placed in the path, so orderId 42 requests
     * /order/api/v1/orderSearch/orderDetail/42.
     */
    @GET("/order/api/v1/orderSearch/orderDetail/{orderId}")
    Observable<HostOrderDetailBean> getHostOrderDetailInfo(@Path("orderId") long orderId);

    @GET("/corder/api/v1/search/orderDetail/{orderId}")
    Observable<OrderDetailBean> getOrderDetailInfo(@Path("orderId") long orderId);

    /**
     * CheckPayStatusActivity calls this endpoint. It branches on the paymentStatus and category
     * fields of the returned PhxPayStatus.
     */
    @GET("/corder/api/v1/search/queryPaymentStatus/{orderId}")
    Observable<PhxPayStatus> getOrderStatusInfo(@Path("orderId") long orderId);

    /**
     * Submits the order by POSTing the parameter object. getPayInfo below returns the same
     * PhxOrderInfo type, looked up by order id.
     */
    @POST("/corder/api/v1/order/submit")
    Observable<PhxOrderInfo> getOrderInfo(@Body PhxOrderParam phxOrderParam);

    @GET("/corder/api/v1/search/pay/{orderId}")
    Observable<PhxOrderInfo> getPayInfo(@Path("orderId") long orderId);

    @POST("/corder/api/v1/search/preview")
    Observable<OrderPreviewInfoBean> getOrderPreviewInfo(@Body OrderPreviewParam orderPreviewParam);

    @POST("/corder/api/v1/search/pricePreview")
    Observable<PricePreviewInfoBean> getPricePreviewInfo(@Body OrderPreviewParam orderPreviewParam);

    /**
     * Accept, refuse and hide change an order through GET requests and return an untyped Object
     * body, so callers get no typed result.
     */
    @GET("/order/api/v1/order/accept/{orderId}")
    Observable<Object> acceptOrder(@Path("orderId") long orderId);

    @GET("/order/api/v1/order/refuse/{orderId}")
    Observable<Object> refuseOrder(@Path("orderId") long orderId);

    @GET("/corder/api/v1/order/hide/{orderId}")
    Observable<Object> hideOrder(@Path("orderId") long orderId);

    /**
     * These calls send a free-form string map as the body. The key names are chosen by the
     * callers, not by this interface.
     */
    @POST("/corder/api/v1/order/cancel")
    Observable<Object> cancelOrder(@Body HashMap<String, String> hashMap);

    @POST("/corder/api/v1/order/remindOrder")
    Observable<Boolean> remindOrder(@Body HashMap<String, String> hashMap);

    @POST("/corder/api/v1/order/search/tags")
    Observable<Object> reportTags(@Body HashMap<String, String> hashMap);

    @POST("/coupon/api/v1/coupon/code/exchange")
    Observable<List<CouponInfoBean>> getCouponInfo(@Body HashMap<String, String> hashMap);

    @GET("/corder/api/v1/search/queryUserVerifyInfo")
    Observable<UserVerifyInfo> getOrderUserVerifyInfo();

    /**
     * Asks whether the requested check-in dates can be booked and returns the answer as
     * CheckInDateAvailable.
     */
    @POST("/cprod/api/v1/calendar/getProductAvailabilityHint")
    Observable<CheckInDateAvailable> getCheckInDateAvailable(@Body HashMap<String, String> hashMap);

    @NoProguard
    public static class CheckInDateAvailable implements Serializable {
        /**
         * Static redirect passed to the PatchProxy check in the constructor below. The same guard
         * pattern wraps every method in CheckPayStatusActivity.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Public fields filled in from the response. No code here ties unavailableHint to the
         * value of available.
         */
        public boolean available;
        public String unavailableHint;

        public CheckInDateAvailable() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c53911eb4e92a8256da2fa1d4205461", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c53911eb4e92a8256da2fa1d4205461", new Class[0], Void.TYPE);
            }
        }
    }
}
