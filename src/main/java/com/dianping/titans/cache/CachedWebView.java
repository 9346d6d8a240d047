/*
 * Loads URLs from CachedWebViewManager's shared queue one after another in a single web view.
 * Construction pulls the first URL, and after that the inner client pulls the next one each time a
 * page finishes or fails. When the queue is empty, the view marks itself stopped and asks the
 * manager to remove its window. The failedUrl field, shared between the error and finish
 * callbacks, keeps a failed page from advancing the queue twice.
 */
package com.dianping.titans.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CachedWebView extends WebView {

    public enum State {loadding, stopped}

    /**
     * Set to loadding when a page starts and to stopped once the queue runs out; it stays null
     * after a successful first pull until a page starts.
     */
    public State state;

    /**
     * URL of the last page that reported an error, cleared when the finish callback for that same
     * URL arrives.
     */
    private String failedUrl;

    public CachedWebView(Context context) {
        super(context);
        init();
    }

    public CachedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CachedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(0xFFFFFF00);

        setWebViewClient(new CachedWebViewClient());
        // The constructor itself starts the chain; a null or empty result from pullUrl ends it at
        // once instead of leaving an idle view.
        String firstUrl = CachedWebViewManager.pullUrl();
        if (!TextUtils.isEmpty(firstUrl)) {
            loadUrl(firstUrl);
        } else {
            state = State.stopped;
            CachedWebViewManager.removeWebViewWindow(getContext());
        }
    }

    class CachedWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigation, redirects included, inside this web view.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            state = State.loadding;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            failedUrl = failingUrl;

            String candidateUrl = CachedWebViewManager.pullUrl();
            if (!TextUtils.isEmpty(candidateUrl)) {
                loadUrl(candidateUrl);
            } else {
                state = State.stopped;
                CachedWebViewManager.removeWebViewWindow(getContext());
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error handler already pulled the next URL, so the finish event for the failed
            // URL must not pull again. With b and c queued, a failing page a loads b from
            // onReceivedError, the finish for a only clears failedUrl, and the finish for b loads
            // c.
            if (failedUrl != null && TextUtils.equals(failedUrl, url)) {
                failedUrl = null;
                return;
            }

            String candidateUrl = CachedWebViewManager.pullUrl();
            if (!TextUtils.isEmpty(candidateUrl)) {
                loadUrl(candidateUrl);
            } else {
                state = State.stopped;
                CachedWebViewManager.removeWebViewWindow(getContext());
            }
        }
    }
}
