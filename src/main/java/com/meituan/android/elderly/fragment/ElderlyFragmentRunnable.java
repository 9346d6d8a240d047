/*
 * Wraps ElderlyCashierFragment.onPostedRun for the fragment given at construction in a Runnable,
 * so that call can be posted and run later.
 */
package com.meituan.android.elderly.fragment;

public final class ElderlyFragmentRunnable implements Runnable {
    public final ElderlyCashierFragment fragment;

    public ElderlyFragmentRunnable(ElderlyCashierFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ElderlyCashierFragment fragment) {
        return new ElderlyFragmentRunnable(fragment);
    }

    @Override
    public void run() {
        ElderlyCashierFragment.onPostedRun(this.fragment);
    }
}
