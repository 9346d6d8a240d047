package com.meituan.android.pay.desk.pack;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.desk.payment.bean.standarddesk.RefreshInstallment;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.sankuai.meituan.retrofit2.Call;

// Stands in for the payment SDK's desk manager: it asks the pay backend (the request stand-in) for
// a credit payment's installment periods. The answer's periods aren't modeled, so a payment keeps
// the periods it has.
public class PayDeskManager {
    public static final int REQUEST_INSTALLMENT = 66;
    private static final PayDeskManager INSTANCE = new PayDeskManager();
    private long requestStartTime;

    public static PayDeskManager getInstance() {
        return INSTANCE;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public static void updateInstallment(MTPayment payment, RefreshInstallment installment, boolean selectDefault) {
    }

    public Call<RefreshInstallment> refreshInstallment(IRequestCallback callback, String totalAmount,
            String discountAmount, MTPayment payment, boolean showProgress, String outerBusinessData, String extDimStat) {
        requestStartTime = System.currentTimeMillis();
        return PayRetrofit.getInstance().create(PayRequestService.class, callback, REQUEST_INSTALLMENT)
                .queryCreditPayInstallment(totalAmount, discountAmount, payment != null ? payment.getPayType() : null,
                        outerBusinessData, extDimStat);
    }
}
