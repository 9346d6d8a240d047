/*
 * Click listener that forwards each click and its view to the static
 * HalfPageHomeFragment.showMorePayments, for the fragment captured at construction.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

	public final HalfPageHomeFragment fragment;

	public ConfirmClickListener(HalfPageHomeFragment halfPageHomeFragment) {
		this.fragment = halfPageHomeFragment;
	}

	public static View.OnClickListener create(HalfPageHomeFragment halfPageHomeFragment) {
		return new ConfirmClickListener(halfPageHomeFragment);
	}

	@Override
	public void onClick(View view) {
		HalfPageHomeFragment.showMorePayments(this.fragment, view);
	}
}
