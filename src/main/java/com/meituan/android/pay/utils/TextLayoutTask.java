/*
 * Runnable posted by HalfPageTextUtils after a failed shortening; running it asks the held
 * TextView for a new layout pass.
 */
package com.meituan.android.pay.utils;

import android.widget.TextView;

public final class TextLayoutTask implements Runnable {
    public final TextView view;

    public TextLayoutTask(TextView textView) {
        this.view = textView;
    }

    public static Runnable create(TextView textView) {
        return new TextLayoutTask(textView);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.requestLayout();
    }
}
