/*
 * Holds three order ids and hands them to getVoucherResult each time exe runs.
 */
package com.meituan.android.wallet.voucher.request;

import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;

// Stands in for the wallet's request object for a charge order's outcome (see PayRetrofit).
public class VoucherResultRequest {
    private final String tradeNo;
    private final String orderId;
    private final String outNo;

    public VoucherResultRequest(String tradeNo, String orderId, String outNo) {
        this.tradeNo = tradeNo;
        this.orderId = orderId;
        this.outNo = outNo;
    }

    public void exe(IRequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(WalletRequestService.class, callback, requestCode).getVoucherResult(tradeNo, orderId, outNo);
    }
}
