/*
 * Gives page JavaScript a single postMessage entry point and passes each string unchanged to the
 * onMessage of the wrapper supplied at construction.
 */
package com.meituan.android.mrn.component.mrnwebview;

import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * webview跟JS交互接口
 */
public class MRNWebViewJsBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable; postMessage reads it on every call, so reassigning it redirects later
     * messages.
     */
    public MRNTitansWebViewWrapper webView;

    public MRNWebViewJsBridge(MRNTitansWebViewWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, 14759700)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, 14759700);
            return;
        }
        this.webView = wrapper;
    }

    /**
     * Android runs JavaScript interface calls on a background thread rather than the UI thread.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 4770090)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 4770090);
            return;
        }
        webView.onMessage(message);
    }
}
