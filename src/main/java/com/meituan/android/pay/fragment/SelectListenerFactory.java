package com.meituan.android.pay.fragment;

import com.meituan.android.pay.halfpage.component.bankselect.PaymentChangeView;

/** The payment list's pick listener of the pay type page: the pick switches the pay type. */
final class SelectListenerFactory {
    private SelectListenerFactory() {
    }

    static PaymentChangeView.PeriodSelectedListener create(PayTypeSelectFragment fragment) {
        return (paymentData, period) -> PayTypeSelectFragment.onPayTypeSwitched(fragment, paymentData, period);
    }
}
