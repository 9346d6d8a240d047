/*
 * Runnable that captures a card binding fragment and a view and, when run, passes both to the
 * static CardBindFragment.runViewTask; create returns it typed as Runnable.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

public final class ViewRunnable implements Runnable {

	public final CardBindFragment fragment;

	public final View view;

	public ViewRunnable(CardBindFragment cardBindFragment, View view) {
		this.fragment = cardBindFragment;
		this.view = view;
	}

	public static Runnable create(CardBindFragment cardBindFragment, View view) {
		return new ViewRunnable(cardBindFragment, view);
	}

	@Override
	public void run() {
		CardBindFragment.runViewTask(this.fragment, this.view);
	}
}
