/*
 * Routes a direct payment's answer: non-PayResult answers are dropped, an active overload notice
 * goes to ThirdPayImpl, and otherwise the answer's channel starts, falling back to the held pay
 * type and trade number. A failed request is reported, then shown.
 */
package com.meituan.android.cashier.payresult;

import com.meituan.android.cashier.common.CashierCallback;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.mtpay.PayContextProvider;
import com.meituan.android.cashier.mtpay.ThirdPayImpl;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paymentchannel.PaymentChannelManager;

// Stands in for the pay SDK's handling of the backend's answer to a direct payment: the answer's
// channel is started through PaymentChannelManager (which pays nothing here; see there), an
// overload notice suspends paying, a failed request shows its message.
public class PayResultController {
    private final PayContextProvider payContext;
    private final ThirdPayImpl thirdPay;
    private final PayPageHost host;
    private final CashierCallback callback;
    private final String tradeNo;

    public PayResultController(PayContextProvider payContext, ThirdPayImpl thirdPay, PayPageHost host,
            CashierCallback callback, String tradeNo) {
        this.payContext = payContext;
        this.thirdPay = thirdPay;
        this.host = host;
        this.callback = callback;
        this.tradeNo = tradeNo;
    }

    public void handleRequestSucc(int requestCode, Object result) {
        if (!(result instanceof PayResult)) {
            return;
        }
        PayResult payResult = (PayResult) result;
        if (payResult.getOverLoadInfo() != null && payResult.getOverLoadInfo().isStatus()) {
            ThirdPayImpl.handleOverLoad(thirdPay, payResult.getOverLoadInfo());
            return;
        }
        String payType = payResult.getPayType() != null ? payResult.getPayType() : thirdPay.payType;
        PaymentChannelManager.getInstance().startPay(host, payType, payResult.getUrl(),
                tradeNo != null ? tradeNo : payContext.tradeNo, thirdPay);
    }

    public void handleRequestException(int requestCode, Exception exception) {
        String message = exception == null ? null : exception.getMessage();
        String code = exception instanceof PayException ? String.valueOf(((PayException) exception).getCode()) : "";
        callback.onReportMessageAndCode(message, code);
        PayDialogs.showError(host, message, code);
    }
}
