/*
 * A server reply describing an order's state, read from JSON whose snake_case keys map through
 * @SerializedName; action, error and url keep their field names as keys. The ACTION_ constants
 * hold the strings that the action field can be compared with, though nothing in this class checks
 * or limits it. Every accessor simply stores or returns its field, and error is a nested
 * BarcodeError object rather than a string.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class OrderState implements Serializable {

    /**
     * Each constant is an exact literal, so a caller comparing with equals treats "Success" as
     * different from ACTION_SUCCESS.
     */
    public static final String ACTION_FAIL = "fail";
    public static final String ACTION_NOT_EXISTS = "notExists";
    public static final String ACTION_SUCCESS = "success";
    public static final String ACTION_TO_THIRD_PAY = "toThirdPay";
    public static final String ACTION_VERIFY = "verify";
    public static final String ACTION_WAITING = "waiting";

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 5784954776500574181L;

    public String action;
    @SerializedName("callback_url")
    public String callbackUrl;
    /**
     * Stays null when the JSON has no "error" key.
     */
    public BarcodeError error;
    @SerializedName("order_detail")
    public String orderDetail;
    @SerializedName("pay_token")
    public String payToken;
    @SerializedName("pay_type")
    public String payType;
    /**
     * Two similarly named tokens arrive under separate keys, paycode_qtoken and paycode_token, and
     * are kept apart; neither is derived from the other here.
     */
    @SerializedName("paycode_qtoken")
    public String paycodeQtoken;
    @SerializedName("paycode_token")
    public String paycodeToken;
    @SerializedName("tradeno")
    public String tradeNo;
    public String url;
    @SerializedName("verify_url")
    public String verifyUrl;
    /**
     * Defaults to false when the key is absent, and isWxpayWithGuide then reports false.
     */
    @SerializedName("wxpay_with_guide")
    public boolean wxpayWithGuide;

    public String getAction() {
        return action;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public BarcodeError getError() {
        return error;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaycodeQtoken() {
        return paycodeQtoken;
    }

    public String getPaycodeToken() {
        return paycodeToken;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUrl() {
        return url;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }

    public boolean isWxpayWithGuide() {
        return wxpayWithGuide;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setError(BarcodeError error) {
        this.error = error;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaycodeQtoken(String paycodeQtoken) {
        this.paycodeQtoken = paycodeQtoken;
    }

    public void setPaycodeToken(String paycodeToken) {
        this.paycodeToken = paycodeToken;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerifyUrl(String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }

    public void setWxpayWithGuide(boolean wxpayWithGuide) {
        this.wxpayWithGuide = wxpayWithGuide;
    }
}
