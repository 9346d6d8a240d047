/*
 * Holds a TextView and calls requestLayout on it when run, the same call TextLayoutRunnable makes;
 * create returns a new instance.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.widget.TextView;

public final class TextRefreshRunnable implements Runnable {
    public final TextView textView;

    public TextRefreshRunnable(TextView textView) {
        this.textView = textView;
    }

    public static Runnable create(TextView textView) {
        return new TextRefreshRunnable(textView);
    }

    @Override
    public void run() {
        textView.requestLayout();
    }
}
