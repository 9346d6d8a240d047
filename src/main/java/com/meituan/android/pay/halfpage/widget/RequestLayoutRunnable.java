/*
 * Wraps a requestLayout on one TextView in a Runnable, so posting it delays the layout request
 * until after the current call returns.
 */
package com.meituan.android.pay.halfpage.widget;

import android.widget.TextView;

public final class RequestLayoutRunnable implements Runnable {

    public final TextView view;

    public RequestLayoutRunnable(TextView view) {
        this.view = view;
    }

    public static Runnable create(TextView view) {
        return new RequestLayoutRunnable(view);
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
