package com.meituan.android.finthirdpayadapter.uitls;

import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paymentchannel.PaymentChannelManager;

/**
 * The third-party pay channels report their results here, to the listener of the running
 * payment.
 */
public final class ThirdPayUtils {
    /** Result status of a failed payment. */
    public static final int PAY_FAIL = 0;

    private ThirdPayUtils() {
    }

    public static PayActionListener getPayListener() {
        return PaymentChannelManager.getInstance().getPayActionListener();
    }

    public static void notifyPayFail(String message, String payType) {
        PayActionListener listener = getPayListener();
        if (listener != null) {
            PayFailInfo failInfo = new PayFailInfo();
            failInfo.message = message;
            listener.onPayResult(payType, PAY_FAIL, failInfo);
        }
    }
}
