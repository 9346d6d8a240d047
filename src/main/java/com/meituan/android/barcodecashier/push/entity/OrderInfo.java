/*
 * Carries one order's payment data as a Serializable bean whose fields Gson fills from JSON by the
 * key in each @SerializedName, so renaming a Java field keeps parsing working but changing a key
 * string breaks it. Callers read it through getters, though payToken, tradeNo, wxnpPayFail and
 * wxpayWithGuide are also public and can be set directly; both routes reach the same field. The
 * constructor only hands control to a Robust patch when one is installed.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paymentchannel.wechat.bean.WechatPayWithoutPswGuide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class OrderInfo implements Serializable {
    /**
     * Static, so Robust can install a patch object here without it being written out when an
     * instance is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that streams written before a field change still deserialize; changing it makes
     * older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -812174567925209213L;
    @SerializedName("callback_url")
    private String callbackUrl;
    @SerializedName("order_detail")
    private OrderDetail orderDetail;
    @SerializedName("pay_token")
    public String payToken;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("tradeno")
    public String tradeNo;
    @SerializedName("url")
    private String url;
    @SerializedName("wxnp_guide")
    private WechatPayWithoutPswGuide wechatPayWithoutPswGuide;

    @SerializedName("wxnppay_fail")
    public WxnpPayFailInfo wxnpPayFail;
    @SerializedName("wxpay_with_guide")
    public boolean wxpayWithGuide;

    public OrderInfo() {
        // When a patch is registered for this constructor, isSupport returns true and
        // accessDispatch runs the patched body; otherwise nothing happens beyond the field
        // defaults.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ef6efbad8a9c84f4084aa6d5f8ad9d2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ef6efbad8a9c84f4084aa6d5f8ad9d2", new Class[0], Void.TYPE);
        }
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public OrderDetail getOrderDetail() {
        return this.orderDetail;
    }

    public String getPayToken() {
        return this.payToken;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public String getUrl() {
        return this.url;
    }

    public WechatPayWithoutPswGuide getWechatPayWithoutPswGuide() {
        return this.wechatPayWithoutPswGuide;
    }

    public WxnpPayFailInfo getWxnpPayFail() {
        return this.wxnpPayFail;
    }

    public boolean isWxpayWithGuide() {
        return this.wxpayWithGuide;
    }

    public void setCallbackUrl(String str) {
        this.callbackUrl = str;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setPayToken(String str) {
        this.payToken = str;
    }

    public void setPayType(String str) {
        this.payType = str;
    }

    public void setTradeNo(String str) {
        this.tradeNo = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setWechatPayWithoutPswGuide(WechatPayWithoutPswGuide wechatPayWithoutPswGuide) {
        this.wechatPayWithoutPswGuide = wechatPayWithoutPswGuide;
    }

    public void setWxnpPayFail(WxnpPayFailInfo wxnpPayFailInfo) {
        this.wxnpPayFail = wxnpPayFailInfo;
    }

    public void setWxpayWithGuide(boolean z) {
        this.wxpayWithGuide = z;
    }
}
