/*
 * Wraps a TextView in a Runnable whose run calls requestLayout on it; create returns a new
 * instance as a plain Runnable.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.widget.TextView;

/**
 * 强制重新布局文案
 */
public final class TextLayoutRunnable implements Runnable {
    public final TextView textView;

    public TextLayoutRunnable(TextView textView) {
        this.textView = textView;
    }

    public static Runnable create(TextView textView) {
        return new TextLayoutRunnable(textView);
    }

    @Override
    public void run() {
        textView.requestLayout();
    }
}
