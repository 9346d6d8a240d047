package com.meituan.android.paymentchannel;

import com.meituan.android.paybase.moduleinterface.payment.Payer;
import com.meituan.android.paymentchannel.payers.NativePayer;

// Stands in for the payment channels' payer lookup: the app SDK channels have a native payer; any
// other pay type pays on a web page and has none here.
public final class PayerFactory {
    private static final String[] NATIVE = {"wxpay", "alipaysimple", "qqpay", "quickbank", "upsepay"};

    private PayerFactory() {
    }

    public static Payer getPayer(String payType) {
        for (String type : NATIVE) {
            if (type.equals(payType)) {
                return new NativePayer(payType);
            }
        }
        return null;
    }
}
