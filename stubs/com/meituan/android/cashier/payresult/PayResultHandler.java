package com.meituan.android.cashier.payresult;

import com.meituan.android.cashier.common.CashierCallback;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

// Stands in for the pay SDK's pay result handling: a failed channel ends the payment as failed;
// a channel's result is checked by asking the pay backend (through PayRetrofit) whether the order
// is paid.
public class PayResultHandler implements IRequestCallback {
    private final CashierCallback callback;
    private final PayPageHost host;
    private final String tradeNo;
    private final String payToken;
    private final String payMode;
    private final String extDimStat;

    public PayResultHandler(CashierCallback callback, PayPageHost host, String tradeNo, String payToken,
            String payMode, String extDimStat) {
        this.callback = callback;
        this.host = host;
        this.tradeNo = tradeNo;
        this.payToken = payToken;
        this.payMode = payMode;
        this.extDimStat = extDimStat;
    }

    public void handlePayFail(String message, int code, PayFailInfo failInfo) {
        callback.onReportMessageAndCode(message, String.valueOf(code));
        callback.onPayFail(message);
    }

    /** A channel's result: 1 paid, 0 failed, -1 cancelled. */
    public void handleResult(String payType, int result, PayFailInfo failInfo) {
        if (result == 1) {
            callback.onPaySucc(null);
        } else if (result == 0) {
            handlePayFail(failInfo == null ? null : failInfo.getMsg(), failInfo == null ? -1 : failInfo.getErrorCode(), failInfo);
        } else {
            callback.onPayCancel();
        }
    }

    /** Asks the backend whether the order is paid; scene names where the result came from. */
    public void handlePayResult(String scene) {
        callback.onReportMessage(scene);
        PayRetrofit.getInstance().create(CashierRequestService.class, this, 0).queryOrder(tradeNo, payToken, payMode, extDimStat);
    }

    @Override
    public void onRequestStart(int requestCode) {
        host.showProgress();
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        if (data instanceof PayResult && ((PayResult) data).getPayStatus() == 1) {
            callback.onPaySucc(null);
        } else {
            callback.onPayFail(null);
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        callback.onPayFail(exception.getMessage());
    }

    @Override
    public void onRequestFinal(int requestCode) {
        host.hideProgress();
    }
}
