package com.meituan.android.cashier.bean;

import android.net.Uri;

// Stands in for the cashier SDK's start parameters, handed to each cashier to check: the link the
// cashier was opened with, its order, the router's answer and why an earlier cashier gave up.
public class CashierRequestParams {
    private final Uri uri;
    private final String tradeNo;
    private final String payToken;
    private final String extraData;
    private final String sceneCode;
    private final CashierRouterInfo routerInfo;
    private final String downgradeErrorInfo;

    public CashierRequestParams(Uri uri, String tradeNo, String payToken, String extraData, String sceneCode,
            CashierRouterInfo routerInfo, String downgradeErrorInfo) {
        this.uri = uri;
        this.tradeNo = tradeNo;
        this.payToken = payToken;
        this.extraData = extraData;
        this.sceneCode = sceneCode;
        this.routerInfo = routerInfo;
        this.downgradeErrorInfo = downgradeErrorInfo;
    }

    public Uri getUri() {
        return uri;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public CashierRouterInfo getRouterInfo() {
        return routerInfo;
    }

    public String getDowngradeErrorInfo() {
        return downgradeErrorInfo;
    }
}
