/*
 * Runnable that HalfPageTextUtils.refreshText posts on a TextView. When run it calls ellipsizeText
 * with the view and the text captured at posting time, even if the view's text changed since.
 */
package com.meituan.android.pay.utils;

import android.widget.TextView;

public final class TextEllipsizeTask implements Runnable {
    public final String text;
    public final TextView view;

    public TextEllipsizeTask(TextView textView, String text) {
        this.view = textView;
        this.text = text;
    }

    public static Runnable create(TextView textView, String text) {
        return new TextEllipsizeTask(textView, text);
    }

    @Override // java.lang.Runnable
    public void run() {
        HalfPageTextUtils.ellipsizeText(this.view, this.text);
    }
}
