package com.meituan.android.paycommon.lib.WebView;

/**
 * The page fragment of the pay web screen: the pay web container loading the "url" argument.
 */
public class WebViewFragment extends com.meituan.android.paybase.webview.WebViewFragment {
}
