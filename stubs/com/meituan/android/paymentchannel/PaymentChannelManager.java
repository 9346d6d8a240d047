package com.meituan.android.paymentchannel;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;

// Stands in for the payment SDK's pay channel manager. Billing is not rebuilt: a channel started
// here does not pay; its listener hears at once that the payment failed ("not available"), and no
// activity result belongs to a channel.
public final class PaymentChannelManager {
    public static final int PAY_FAIL = 0;

    private static final PaymentChannelManager INSTANCE = new PaymentChannelManager();

    /** Listener of the running payment's channel result. */
    public PayActionListener payListener;

    private PaymentChannelManager() {
    }

    public static PaymentChannelManager getInstance() {
        return INSTANCE;
    }

    public PayActionListener getPayActionListener() {
        return payListener;
    }

    public void setPayActionListener(PayActionListener listener) {
        this.payListener = listener;
    }

    public void setListener(PayActionListener listener) {
        this.payListener = listener;
    }

    public void startPay(Activity activity, String payType, String url, String tradeNo, PayActionListener listener) {
        PayFailInfo failInfo = new PayFailInfo();
        failInfo.message = "支付渠道不可用";
        if (listener != null) {
            listener.onPayResult(payType, PAY_FAIL, failInfo);
        }
    }

    /** True when the result was a channel's; none is. */
    public boolean consumeActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return consumeActivityResult(requestCode, resultCode, data);
    }
}
