package com.meituan.android.paymentchannel;

import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;

// Stands in for the payment SDK's channel registry: it holds the listener of the running
// payment's channel result.
public final class PaymentChannelManager {
    private static final PaymentChannelManager INSTANCE = new PaymentChannelManager();

    private PayActionListener payActionListener;

    private PaymentChannelManager() {
    }

    public static PaymentChannelManager getInstance() {
        return INSTANCE;
    }

    public PayActionListener getPayActionListener() {
        return payActionListener;
    }

    public void setPayActionListener(PayActionListener listener) {
        this.payActionListener = listener;
    }
}
