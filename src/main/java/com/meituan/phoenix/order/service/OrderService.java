/*
 * Declares the order HTTP endpoints as Retrofit-style methods, each returning an rx Observable of
 * the parsed response. Guest-side calls under /corder cover submitting an order, previewing it and
 * its price, and reading payment info, payment status and order details. They also include
 * cancelling an order. Host-side calls under /order cover listing orders by check-in and
 * check-out, reading host order details, and accepting or refusing a booking. Methods that take an
 * orderId put it into the URL path, so one call addresses one order. The others send a bean or a
 * string map as the request body. Accept, refuse and cancel return Observable of Object, so no
 * response field is read through them.
 */
package com.meituan.phoenix.order.service;

import com.meituan.phoenix.calendar.detail.HostOrderDetailBean;
import com.meituan.phoenix.calendar.order.calendar.CalendarOrderInfoList;
import com.meituan.phoenix.order.status.model.PhxPayStatus;
import com.meituan.phoenix.order.submit.coupon.CouponInfoBean;
import com.meituan.phoenix.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.order.submit.model.OrderPreviewInfoBean;
import com.meituan.phoenix.order.submit.model.OrderPreviewParam;
import com.meituan.phoenix.order.submit.model.PhxOrderInfo;
import com.meituan.phoenix.order.submit.model.PhxOrderParam;
import com.meituan.phoenix.order.submit.model.PricePreviewInfoBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 订单相关的 API 接口定义
 */
public interface OrderService {
    /**
     * 下单提交
     *
     * @param param 订单预定参数
     * @return 订单支付提交信息
     */
    @POST("/corder/api/v1/order/submit")
    Observable<PhxOrderInfo> getOrderInfo(@Body PhxOrderParam param);

    /**
     * 获取预下单信息
     *
     * @param previewParam 获取预下单信息参数
     * @return 订单预览信息
     */
    @POST("/corder/api/v1/search/preview")
    Observable<OrderPreviewInfoBean> getOrderPreviewInfo(@Body OrderPreviewParam previewParam);

    /**
     * 获取预览价格
     * @return 价格预览信息
     */
    @POST("/corder/api/v1/search/pricePreview")
    Observable<PricePreviewInfoBean> getPricePreviewInfo(@Body OrderPreviewParam param);

    /**
     * 获取订单支付详情
     *
     * @param orderId 订单编号
     * @return 支付信息
     */
    @GET("/corder/api/v1/search/pay/{orderId}")
    Observable<PhxOrderInfo> getPayInfo(@Path("orderId") long orderId);

    /**
     * 获取订单支付状态
     *
     * @param orderId 订单编号
     * @return 支付状态
     */
    @GET("/corder/api/v1/search/queryPaymentStatus/{orderId}")
    Observable<PhxPayStatus> getOrderStatusInfo(@Path("orderId") long orderId);

    /**
     * 获取订单详情
     *
     * @param orderId 订单编号
     * @return 订单信息
     */
    @GET("/corder/api/v1/search/orderDetail/{orderId}")
    Observable<OrderDetailBean> getOrderDetailInfo(@Path("orderId") long orderId);

    /**
     * 房东查询房源的入住和退房信息
     * @return 订单页列表
     */
    @POST("/order/api/v1/orderSearch/queryOrderByCiCo")
    Observable<CalendarOrderInfoList> getOrderByCiCo(@Body HashMap<String, String> param);

    /**
     * 房东获取订单详情
     * @param orderId 订单编号
     * @return HostOrderDetailBean
     */
    @GET("/order/api/v1/orderSearch/orderDetail/{orderId}")
    Observable<HostOrderDetailBean> getHostOrderDetailInfo(@Path("orderId") long orderId);

    /**
     * Posts a string map to the coupon code exchange endpoint. The response is parsed as a list of
     * CouponInfoBean rather than as a single coupon.
     */
    @POST("/coupon/api/v1/coupon/code/exchange")
    Observable<List<CouponInfoBean>> getCouponInfo(@Body HashMap<String, String> param);

    /**
     * 房东同意预定
     * @param orderId 订单编号
     */
    @GET("/order/api/v1/order/accept/{orderId}")
    Observable<Object> acceptOrder(@Path("orderId") long orderId);

    /**
     * 房东拒绝预定
     * @param orderId 订单编号
     */
    @GET("/order/api/v1/order/refuse/{orderId}")
    Observable<Object> refuseOrder(@Path("orderId") long orderId);

    /**
     * 取消订单
     */
    @POST("/corder/api/v1/order/cancel")
    Observable<Object> cancelOrder(@Body HashMap<String, String> param);
}
