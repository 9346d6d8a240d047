package com.meituan.android.cashier.model.request;

import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.retrofit.CashierRequestUtils;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

// Stands in for the cashier's request object that pays with the SMS code or password in params;
// the answer is a PayResult (see PayRetrofit).
public class PayRequest {
    private final PayParams params;
    private final String extraParam;

    public PayRequest(PayParams params, String extraParam) {
        this.params = params;
        this.extraParam = extraParam;
    }

    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(CashierRequestService.class, callback, requestCode).startDirectPay(
                CashierRequestUtils.buildDirectPayParams(params, extraParam), null, PayConfig.getInstance().getDirectPayExtra());
    }
}
