/*
 * Adapter from the confirm area's button callback to the home fragment. Each confirm click
 * delivers its MTPayment to the static HalfPageHomeFragment.selectPaymentFor, together with the
 * fragment captured at construction.
 */
package com.meituan.android.pay.fragment;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.halfpage.component.home.MTHalfPageConfirmAreaView;

public final class PaymentSelectListener implements MTHalfPageConfirmAreaView.OnConfirmButtonClickListener {

	public final HalfPageHomeFragment fragment;

	public PaymentSelectListener(HalfPageHomeFragment halfPageHomeFragment) {
		this.fragment = halfPageHomeFragment;
	}

	public static MTHalfPageConfirmAreaView.OnConfirmButtonClickListener create(HalfPageHomeFragment halfPageHomeFragment) {
		return new PaymentSelectListener(halfPageHomeFragment);
	}

	@Override
	public void onConfirmButtonClick(MTPayment payment) {
		HalfPageHomeFragment.selectPaymentFor(this.fragment, payment);
	}
}
