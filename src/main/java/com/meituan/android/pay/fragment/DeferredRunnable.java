/*
 * Runnable that, when run, calls the static CardBindFragment.runDeferredTask with the fragment
 * captured at construction; create returns it typed as a plain Runnable.
 */
package com.meituan.android.pay.fragment;

public final class DeferredRunnable implements Runnable {

	public final CardBindFragment fragment;

	public DeferredRunnable(CardBindFragment cardBindFragment) {
		this.fragment = cardBindFragment;
	}

	public static Runnable create(CardBindFragment cardBindFragment) {
		return new DeferredRunnable(cardBindFragment);
	}

	@Override
	public void run() {
		CardBindFragment.runDeferredTask(this.fragment);
	}
}
