package com.meituan.android.paybase.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

// Stands in for the payment SDK's web container fragment: a title bar over a WebView that loads
// the "url" argument; a failed load shows the mask layout over the page.
public class WebViewFragment extends BaseWebViewFragment {

    public WebContainer webContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webContainer = new WebContainer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupWebContainer();
        return webContainer.createView(inflater.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webContainer.load(getUrl());
    }

    /** Hook for the container's settings; runs before its views are made. */
    public void setupWebContainer() {
        webContainer.setTitle(getArguments() == null ? null : getArguments().getString("title"));
    }

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString("url");
    }

    /** Back goes through the page's history first, then closes the page. */
    @Override
    public boolean onBackPressed() {
        if (webContainer != null && webContainer.webView != null && webContainer.webView.canGoBack()) {
            webContainer.webView.goBack();
            return true;
        }
        return false;
    }

    /** Back goes back in the page's history, else closes the page; either way it is handled. */
    @Override
    public boolean handleBackPressed() {
        if (!onBackPressed()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }

    public static class WebContainer {
        private int titleHeight = -1;
        private int maskLayoutResId;
        private CharSequence title;
        private FrameLayout pageFrame;
        public WebView webView;
        public TextView titleView;

        public void setTitleHeight(int height) {
            this.titleHeight = height;
            if (titleView != null) {
                titleView.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
            }
        }

        public void setMaskLayoutResId(int resId) {
            this.maskLayoutResId = resId;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        View createView(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.BLACK);
            titleView.setText(title);
            int height = titleHeight >= 0 ? titleHeight : (int) (48 * context.getResources().getDisplayMetrics().density);
            titleView.setVisibility(titleHeight == 0 ? View.GONE : View.VISIBLE);
            root.addView(titleView, new LinearLayout.LayoutParams(-1, height));
            pageFrame = new FrameLayout(context);
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    if (request == null || request.isForMainFrame()) {
                        showMask();
                    }
                }
            });
            pageFrame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            root.addView(pageFrame, new LinearLayout.LayoutParams(-1, 0, 1));
            return root;
        }

        void load(String url) {
            if (webView != null && url != null) {
                webView.loadUrl(url);
            }
        }

        void showMask() {
            if (pageFrame != null && maskLayoutResId != 0) {
                LayoutInflater.from(pageFrame.getContext()).inflate(maskLayoutResId, pageFrame, true);
            }
        }
    }
}
