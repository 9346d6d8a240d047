/*
 * Click listener that forwards each click and its view to the static
 * HalfPageHomeFragment.showOrderDetail, for the fragment given at construction.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

	public final HalfPageHomeFragment fragment;

	public BackClickListener(HalfPageHomeFragment halfPageHomeFragment) {
		this.fragment = halfPageHomeFragment;
	}

	public static View.OnClickListener create( HalfPageHomeFragment halfPageHomeFragment) {
		return new BackClickListener(halfPageHomeFragment);
	}

	@Override
	public void onClick(View view) {
		HalfPageHomeFragment.showOrderDetail(this.fragment, view);
	}
}
