package com.meituan.android.wallet.balancelist;

import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/** The request for the user's balance page; the answer is a BalanceDetail. */
public class BalanceRequest {
    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(WalletRequestService.class, callback, requestCode).getBalanceDetail();
    }
}
