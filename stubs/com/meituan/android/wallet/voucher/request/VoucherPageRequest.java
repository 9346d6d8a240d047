package com.meituan.android.wallet.voucher.request;

import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;

// Stands in for the wallet's request object for the charge page's texts (see PayRetrofit).
public class VoucherPageRequest {
    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(WalletRequestService.class, callback, requestCode).getVoucherPage();
    }
}
