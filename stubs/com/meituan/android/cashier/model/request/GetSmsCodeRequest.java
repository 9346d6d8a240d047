package com.meituan.android.cashier.model.request;

import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

// Stands in for the cashier's request object that sends the payment's SMS code again; the answer
// is an SMSCodeResult (see PayRetrofit).
public class GetSmsCodeRequest {
    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(CashierRequestService.class, callback, requestCode).sendSMS();
    }
}
