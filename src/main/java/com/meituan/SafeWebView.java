package com.meituan;

import android.content.Context;
import android.util.AttributeSet;

/** The web view the chat's pages use: the pay library's safe web view (file access and password saving off). */
public class SafeWebView extends com.meituan.android.paycommon.lib.WebView.SafeWebView {
    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
