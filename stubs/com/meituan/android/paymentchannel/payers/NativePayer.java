package com.meituan.android.paymentchannel.payers;

import android.app.Activity;

import com.meituan.android.paybase.moduleinterface.payment.Payer;

// Stands in for the payment channels' payer of an app SDK channel (no web page to open). Billing is
// not rebuilt: it pays nothing (see PaymentChannelManager).
public class NativePayer implements Payer {
    private final String payType;

    public NativePayer(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public void executePay(Activity activity, String payData, String extra) {
    }
}
