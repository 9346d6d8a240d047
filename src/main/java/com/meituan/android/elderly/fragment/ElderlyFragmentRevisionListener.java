/*
 * Turns a RevisionView action, which carries no arguments, into a call to
 * ElderlyCashierFragment.handleRevisionAction on the fragment supplied when the listener was
 * created.
 */
package com.meituan.android.elderly.fragment;

import com.meituan.android.elderly.view.revision.RevisionView;

public final class ElderlyFragmentRevisionListener implements RevisionView.RevisionListener {
    public final ElderlyCashierFragment fragment;

    public ElderlyFragmentRevisionListener(ElderlyCashierFragment fragment) {
        this.fragment = fragment;
    }

    public static RevisionView.RevisionListener create(ElderlyCashierFragment fragment) {
        return new ElderlyFragmentRevisionListener(fragment);
    }

    @Override
    public void onAction() {
        ElderlyCashierFragment.handleRevisionAction(this.fragment);
    }
}
