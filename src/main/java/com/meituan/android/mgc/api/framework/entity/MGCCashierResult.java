/*
 * Holds the outcome of a cashier payment as a payload tied to a game id: request and result codes
 * plus a nested record with the detail, all serialized through the inherited toJson.
 */
package com.meituan.android.mgc.api.framework.entity;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCCashierResult extends MGCBasePayload {

    /**
     * 支付请求码
     */
    public int requestCode;

    /**
     * 支付结果
     */
    public int resultCode;

    /**
     * 业务信息集合
     */
    public MGCCashierResultData data;


    @Keep
    public static class MGCCashierResultData {
        /**
         * 支付结果唯一键
         */
        public String requestId;
        /**
         * 外链
         */
        public String link;
        /**
         * 失败错误码
         */
        public int failCode;
        /**
         * 失败提示信息
         */
        public String failMessage;
        /**
         * 支付结果
         */
        public String status;
    }

    /**
     * Values are stored as passed with no checks; data is kept by reference and may be null.
     */
    public MGCCashierResult(String gameId, int requestCode, int resultCode, MGCCashierResultData data) {
        super(gameId);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

}
