/*
 * Click listener that forwards each click and its view to the static
 * HalfPageHomeFragment.showDiscount, for the fragment given at construction.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

	public final HalfPageHomeFragment fragment;

	public CloseClickListener(HalfPageHomeFragment halfPageHomeFragment) {
		this.fragment = halfPageHomeFragment;
	}

	public static View.OnClickListener create(HalfPageHomeFragment halfPageHomeFragment) {
		return new CloseClickListener(halfPageHomeFragment);
	}

	@Override
	public void onClick(View view) {
		HalfPageHomeFragment.showDiscount(this.fragment, view);
	}
}
