/*
 * A serializable set of strings for a pay verification request, covering order, token, signing and
 * card fields, each with a plain getter and setter and no validation. Only callbackUrl carries
 * @SerializedName, so under Gson it is written as callback_url. Every other key keeps the Java
 * field name exactly as spelled, such as signTyep and tradeno.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class VerifyPayRequestBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed serialization version. Renaming a field also changes the JSON key it is sent under,
     * since these fields have no annotation.
     */
    public static final long serialVersionUID = 4740579441051015983L;

    public String bankCard;
    @SerializedName("callback_url")
    public String callbackUrl;
    public String inputCharset;
    public String orderIP;
    public String payToken;
    public String payType;
    public String paycodeQtoken;
    public String paycodeToken;
    /**
     * A String rather than a boolean, so whatever text the caller sets is passed on unchanged.
     */
    public String showOrderdetail;
    public String sign;
    public String signContractCode;
    public String signIphPayMerchantNo;
    /**
     * Spelled signTyep in the field, getter and setter alike, and the key sent under Gson follows
     * that spelling.
     */
    public String signTyep;
    /**
     * Lower-case tradeno here, a different name from the tradeNo field in OrderState.
     */
    public String tradeno;

    public String getBankCard() {
        return bankCard;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public String getOrderIP() {
        return orderIP;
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

    public String getShowOrderdetail() {
        return showOrderdetail;
    }

    public String getSign() {
        return sign;
    }

    public String getSignContractCode() {
        return signContractCode;
    }

    public String getSignIphPayMerchantNo() {
        return signIphPayMerchantNo;
    }

    public String getSignTyep() {
        return signTyep;
    }

    public String getTradeno() {
        return tradeno;
    }

    /**
     * Returns the field declared just below; Java allows a field to be declared after the methods
     * that use it.
     */
    public String getVerifyToken() {
        return verifyToken;
    }

    /**
     * Declared after the getters, but like the other fields it starts as null before any method
     * runs.
     */
    public String verifyToken;

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public void setOrderIP(String orderIP) {
        this.orderIP = orderIP;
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

    public void setShowOrderdetail(String showOrderdetail) {
        this.showOrderdetail = showOrderdetail;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignContractCode(String signContractCode) {
        this.signContractCode = signContractCode;
    }

    public void setSignIphPayMerchantNo(String signIphPayMerchantNo) {
        this.signIphPayMerchantNo = signIphPayMerchantNo;
    }

    public void setSignTyep(String signTyep) {
        this.signTyep = signTyep;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
