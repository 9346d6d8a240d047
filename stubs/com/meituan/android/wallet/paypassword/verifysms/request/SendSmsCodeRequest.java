package com.meituan.android.wallet.paypassword.verifysms.request;

import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;

// Stands in for the wallet's request object that sends the SMS code for setting the pay password
// in a scene; it goes through the wallet's request service (see PayRetrofit).
public class SendSmsCodeRequest {
    private final int scene;

    public SendSmsCodeRequest(int scene) {
        this.scene = scene;
    }

    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(WalletRequestService.class, callback, requestCode).sendSmsToSetPsw(String.valueOf(scene));
    }
}
