/*
 * Puts one WebView in a frame that it fills. loadUrl passes straight through to the WebView.
 * onMessage wraps a string as a map whose data key holds the text and emits it to React for this
 * view. The JS bridge object, registered under the name ReactNativeWebView, is built with this
 * wrapper.
 */
package com.meituan.android.mrn.component.mrnwebview;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

/**
 * The web view that a page embeds: it loads the page's source, and what the web page posts
 * (window.ReactNativeWebView.postMessage) goes to the page as a message event.
 */
public class MRNTitansWebViewWrapper extends FrameLayout {
    public final WebView webView;
    private final ThemedReactContext reactContext;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MRNTitansWebViewWrapper(ThemedReactContext context) {
        super(context);
        reactContext = context;
        webView = new WebView(context);
        // JavaScript must be on for page scripts, including calls to the bridge object added next,
        // to run at all.
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge object is built around this wrapper and exposed to page script under the
        // global name ReactNativeWebView.
        webView.addJavascriptInterface(new MRNWebViewJsBridge(this), "ReactNativeWebView");
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public void onMessage(String message) {
        WritableMap event = Arguments.createMap();
        event.putString("data", message);
        // The event is routed by getId(), the id React gave this view, under the name topMessage;
        // React's web view conventions listen for that name.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topMessage", event);
    }
}
