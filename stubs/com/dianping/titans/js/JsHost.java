package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

// Stands in for the web container's page host as its bridge handlers see it: the page's activity
// and the way results go back to the page's script, and its web view where it is a web page.
public interface JsHost {
    Activity getActivity();

    Context getContext();

    void startActivity(Intent intent);

    /** Hands a handler's result to the page's callback. */
    void jsResponseCallback(String callbackId, String result);

    /** The page's URL; none for a host that is no web page. */
    default String getUrl() {
        return null;
    }

    /** The page's web view; none for a host that is no web page. */
    default WebView getWebView() {
        return null;
    }

    /** The view that holds the page's web view; none for a host that is no web page. */
    default View getLayWeb() {
        return null;
    }
}
