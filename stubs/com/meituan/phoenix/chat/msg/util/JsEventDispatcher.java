// Stand-in for the chat library's JS event dispatcher (its package holds no file of the app): an
// event is fired on the page's window, with its data as the event's detail.
package com.meituan.phoenix.chat.msg.util;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

public class JsEventDispatcher {
    public static void dispatch(WebView webView, String event, String data, ValueCallback<String> callback) {
        String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event) + ", {detail: "
                + (data == null ? "null" : JSONObject.quote(data)) + "}))";
        webView.evaluateJavascript(script, callback);
    }
}
