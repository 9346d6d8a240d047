package com.meituan.android.paybase.webview.jshandler;

/**
 * Base of the pay SDK's bridge handlers.
 */
public abstract class PayBaseJSHandler extends com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler {
}
