/*
 * Relays a payment chosen in ElderlyCashierPaymentAreaView to the static
 * ElderlyCashierFragment.handlePaymentSelected, passing the fragment bound at construction and the
 * selected CashierPayment unchanged; create returns it typed as the PaymentAreaListener interface.
 */
package com.meituan.android.elderly.fragment;

import com.meituan.android.elderly.bean.CashierPayment;
import com.meituan.android.elderly.view.ElderlyCashierPaymentAreaView;

public final class ElderlyFragmentPaymentAreaListener implements ElderlyCashierPaymentAreaView.PaymentAreaListener {
    public final ElderlyCashierFragment fragment;

    public ElderlyFragmentPaymentAreaListener(ElderlyCashierFragment fragment) {
        this.fragment = fragment;
    }

    public static ElderlyCashierPaymentAreaView.PaymentAreaListener create(ElderlyCashierFragment fragment) {
        return new ElderlyFragmentPaymentAreaListener(fragment);
    }

    @Override
    public void onPaymentSelected(CashierPayment payment) {
        ElderlyCashierFragment.handlePaymentSelected(this.fragment, payment);
    }
}
