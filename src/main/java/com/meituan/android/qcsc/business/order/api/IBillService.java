/*
 * Declares the bill and payment HTTP endpoints for an order as Retrofit-style annotated methods,
 * each returning an rx Observable of the parsed response. GET methods put their arguments in the
 * query string, and methods marked FormUrlEncoded send them as form fields. The name sent on the
 * wire comes from each annotation, not from the Java parameter name.
 */
package com.meituan.android.qcsc.business.order.api;

import com.meituan.android.qcsc.business.order.model.bill.AutoPayToken;
import com.meituan.android.qcsc.business.order.model.bill.EnterpriseBillResult;
import com.meituan.android.qcsc.business.order.model.bill.OrderOtherInfo;
import com.meituan.android.qcsc.business.order.model.bill.UserBillInfo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IBillService {

    @GET("iapp/v1/order/orderBillExt")
    Observable<OrderOtherInfo> getOrderOtherInfo(@Query("orderId") String orderId);

    /**
     * Java and wire names differ here: getDriver is sent as needDriverInfo and getPartner as
     * needPartnerInfo, so renaming the Java parameters changes nothing in the request.
     */
    @GET("iapp/v2/polling/orderBill")
    Observable<UserBillInfo> getOrderBill(@Query("orderId") String orderId,
                                          @Query("allowBalance") int allowBalance,
                                          @Query("needDriverInfo") int getDriver,
                                          @Query("needPartnerInfo") int getPartner);

    @FormUrlEncoded
    @POST("iapp/v1/order/cancelReason")
    Observable<Object> submitBillCancelReason(@Field("orderId") String orderId,
                                              @Field("reason") String reason);

    @FormUrlEncoded
    @POST("core/iapp/v1/order/changePaymentType")
    Observable<Object> changePaymentType(@Field("orderId") String orderId,
                                                @Field("paymentType") int paymentType);

    /**
     * actionType is sent under the field name userChangePriceType.
     */
    @FormUrlEncoded
    @POST("core/iapp/v1/orderPrice/change")
    Observable<Object> changeOrderPrice(@Field("orderId") String orderId,
                                         @Field("userChangePriceType") int actionType);

    @FormUrlEncoded
    @POST("core/iapp/v1/order/balanceSure")
    Observable<Object> submitBalanceSure(@Field("orderId") String orderId);

    /**
     * Posts only the order id, to the order refund path.
     */
    @FormUrlEncoded
    @POST("core/iapp/v1/order/refund")
    Observable<Object> confirmPrePay(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("core/iapp/v1/order/enterpriseAutoPay")
    Observable<EnterpriseBillResult> submitEnterpriseBill(@Field("orderId") String orderId);

    /**
     * Sends couponId as a string next to two int balance fields, and returns the same UserBillInfo
     * type as getOrderBill.
     */
    @FormUrlEncoded
    @POST("core/iapp/v2/order/refresh")
    Observable<UserBillInfo> refreshBill(@Field("orderId") String orderId,
                                                @Field("couponId") String couponId,
                                                @Field("allowBalance") int allowBalance,
                                                @Field("balanceSelect") int balanceSelect);

    @FormUrlEncoded
    @POST("core/iapp/v1/order/autoPay")
    Observable<AutoPayToken> getAutoPayToken(@Field("orderId") String orderId,
                                       @Field("anomalyStatus") int anomalyStatus,
                                       @Field("allowBalance") int allowBalance,
                                       @Field("couponId") String couponId);

    /**
     * Declares a JSON content type but takes no parameters, so no body is built from arguments.
     */
    @Headers("Content-Type: application/json")
    @POST("report/iapp/v1/payment")
    Observable<Object> reportPayment();
}
