package com.meituan.android.wallet.voucher.request;

import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;

// Stands in for the wallet's request object that makes a charge order for an amount (see
// PayRetrofit).
public class VoucherInteractionRequest {
    private final String amount;

    public VoucherInteractionRequest(String amount) {
        this.amount = amount;
    }

    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(WalletRequestService.class, callback, requestCode).createVoucherOrder(amount);
    }
}
