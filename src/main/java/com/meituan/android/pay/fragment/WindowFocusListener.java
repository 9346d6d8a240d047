/*
 * Window focus listener that keeps a fragment and an activity from creation time and passes both
 * to the static FocusChangeFragment.handleWindowFocusChanged on each focus change.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final FocusChangeFragment fragment;
    public final Activity activity;

    public WindowFocusListener(FocusChangeFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public static ViewTreeObserver.OnWindowFocusChangeListener create(FocusChangeFragment fragment, Activity activity) {
        return new WindowFocusListener(fragment, activity);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        FocusChangeFragment.handleWindowFocusChanged(fragment, activity, hasFocus);
    }
}
