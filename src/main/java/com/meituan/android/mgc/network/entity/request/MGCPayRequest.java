/*
 * Payment request body with no constructor; callers fill the public fields directly, and any left
 * unset stay null.
 */
package com.meituan.android.mgc.network.entity.request;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class MGCPayRequest {
    /**
     * App ID
     */
    public String appId;
    /**
     * 要购买的道具名称
     */
    public String productName;
    /**
     * 商品 ID
     */
    public String productId;
    /**
     * 道具描述
     */
    public String productDesc;

    public String bizOrderNo;

    public String accessToken;

    /**
     * mgcId is a String here, unlike the long used in MGCGetUserRiskLevelRequest.
     */
    public String mgcId;

    public static ChangeQuickRedirect changeQuickRedirect;
}
