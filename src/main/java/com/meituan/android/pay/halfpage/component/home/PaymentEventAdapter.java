/*
 * Sends period-change events from an InstallmentPaymentView to the half-page wrapper through a
 * static dispatcher. Apart from the final wrapper reference the adapter keeps no state, and that
 * reference stays reachable for as long as the listener is registered.
 */
package com.meituan.android.pay.halfpage.component.home;

/**
 * Period listener that forwards onPeriodChanged to dispatchPaymentCleared on the wrapper given at
 * creation.
 */
public final class PaymentEventAdapter implements InstallmentPaymentView.PeriodChangeListener {

    public final MTHalfPagePaymentWrapperView wrapperView;

    public PaymentEventAdapter(MTHalfPagePaymentWrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    public static InstallmentPaymentView.PeriodChangeListener create(MTHalfPagePaymentWrapperView wrapperView) {
        return new PaymentEventAdapter(wrapperView);
    }

    @Override
    public void onPeriodChanged() {
        MTHalfPagePaymentWrapperView.dispatchPaymentCleared(wrapperView);
    }
}
