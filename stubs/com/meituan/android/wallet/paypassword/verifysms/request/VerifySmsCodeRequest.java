package com.meituan.android.wallet.paypassword.verifysms.request;

import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;

// Stands in for the wallet's request object that checks that SMS code; the answer is a
// PresetPasswordResponse (see PayRetrofit).
public class VerifySmsCodeRequest {
    private final String code;
    private final int scene;

    public VerifySmsCodeRequest(String code, int scene) {
        this.code = code;
        this.scene = scene;
    }

    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(WalletRequestService.class, callback, requestCode).verifySmsToSetPsw(code, String.valueOf(scene));
    }
}
