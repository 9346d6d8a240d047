package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.ui.TitansUIManager;
import com.dianping.titans.widget.BaseTitleBar;
import com.sankuai.meituan.android.knb.jsb.KNBJSBridge;
import com.sankuai.meituan.android.knb.listener.AbsOnWebClientListener;
import com.sankuai.meituan.android.knb.listener.OnLoadingListener;
import com.sankuai.titans.protocol.bean.HostState;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;

/**
 * The web container's page: a title bar (hidden by "notitlebar=1") over the web view, a loading
 * view while the page loads, and the host that the page's bridge handlers run on: the page calls a
 * handler by loading "js://_?method=..&args=..&callbackId=..", and the answers go back to the page's
 * script through the container's bridge. The page's protocol handlers see its title bar's buttons, its
 * loading view and its back press (getUIManager), and whether it is shown and the app in front.
 */
public class KNBWebCompat implements JsHost2 {

    /** The screen's settings for its page: the title bar's icons and progress drawable. */
    public static class WebSettings {
        /**
         * Read only in onCreateView, so a manager set after the views are built changes no icon.
         */
        private TitansUIManager uiManager;

        public void setUIManager(TitansUIManager uiManager) {
            this.uiManager = uiManager;
        }
    }

    private final Activity activity;
    private final WebSettings webSettings = new WebSettings();
    private WebView webView;
    private BaseTitleBar titleBar;
    private FrameLayout layWeb;
    private View loadingView;
    private KNBJSBridge bridge;
    private JsHostWebHolder webHolder;
    private final HostState hostState = new HostState(false, false);
    private OnLoadingListener onLoadingListener;
    private AbsOnWebClientListener onWebClientListener;
    /**
     * Held here so that values set before the web view exists are applied when onCreateView makes
     * it.
     */
    private boolean allowUniversalAccessFromFileURLs = false;
    private boolean allowFileAccessFromFileURLs = false;

    public KNBWebCompat(Activity activity) {
        this.activity = activity;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    /** Builds the page's views from the screen's arguments ("url", "notitlebar") and loads the url. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new BaseTitleBar(activity);
        // The bar's back button takes the same path as the screen's back press, so the page's
        // handlers see it first.
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TitansUIManager uiManager = webSettings.uiManager;
        // A resource id of 0 means none and leaves the bar's own icon and progress drawable in
        // place.
        if (uiManager != null && uiManager.getBackIconId() != 0) {
            titleBar.backButton.setImageResource(uiManager.getBackIconId());
        }
        if (uiManager != null && uiManager.getProgressDrawableResId() != 0) {
            titleBar.progressBar.setProgressDrawable(activity.getResources().getDrawable(uiManager.getProgressDrawableResId()));
        }
        String url = arguments == null ? null : arguments.getString("url");
        // Only the exact string "1" hides the bar; the hidden bar is still added but, being GONE,
        // takes no height.
        if (arguments != null && "1".equals(arguments.getString("notitlebar"))) {
            titleBar.setVisibility(View.GONE);
        }
        // The bar is as high as the theme's action bar.
        TypedValue barSize = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, barSize, true);
        // For example, an action bar size of 56dp on a screen of density 3 gives a bar 168 pixels
        // high.
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.complexToDimensionPixelSize(barSize.data, activity.getResources().getDisplayMetrics())));
        layWeb = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(allowUniversalAccessFromFileURLs);
        webView.getSettings().setAllowFileAccessFromFileURLs(allowFileAccessFromFileURLs);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // showLoading adds the loading view on first use when the listener was set after
                // onCreateView.
                showLoading(inflater, true);
                if (onWebClientListener != null) {
                    onWebClientListener.onPageStarted(pageUrl, favicon);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                // Returning false lets the web view load every other URL itself.
                if (pageUrl == null || !pageUrl.startsWith("js://_")) {
                    return false;
                }
                Uri call = Uri.parse(pageUrl);
                String method = call.getQueryParameter("method");
                if (!TextUtils.isEmpty(method)) {
                    // Args and callbackId may be null when the URL lacks them; the factory gets
                    // them as they are.
                    JsHandlerFactory.callJsHandler(KNBWebCompat.this, method, call.getQueryParameter("args"), call.getQueryParameter("callbackId"));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                showLoading(inflater, false);
                // The bar shows the loaded document's title after each page finishes.
                titleBar.titleView.setText(view.getTitle());
                if (onWebClientListener != null) {
                    onWebClientListener.onPageFinished(pageUrl);
                }
            }
        });
        // jsResponseCallback sends the handlers' answers to the page's script through this bridge.
        bridge = new KNBJSBridge(activity, webView, null);
        layWeb.addView(webView);
        if (onLoadingListener != null) {
            addLoadingView(inflater);
        }
        // The holder takes loadingView as it stands now, so a loading listener set after
        // onCreateView leaves the holder with null.
        webHolder = new JsHostWebHolder(new JsHostWebHolder.TitleBar(titleBar.titleLLBtn, titleBar.titleLRBtn), loadingView);
        // A height of 0 with weight 1 gives the web area all the height left under the bar.
        root.addView(layWeb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return root;
    }

    private void showLoading(LayoutInflater inflater, boolean show) {
        // Without a loading listener no loading view exists, and page starts and finishes show
        // nothing.
        if (onLoadingListener == null) {
            return;
        }
        if (loadingView == null) {
            addLoadingView(inflater);
        }
        ImageView image = onLoadingListener.getLoadingImageView();
        AnimationDrawable drawable = onLoadingListener.getLoadingDrawable();
        // The drawable is set and started on each page start and stopped on each finish; every
        // call asks the listener for the image view and the drawable anew.
        if (show) {
            image.setImageDrawable(drawable);
            drawable.start();
        } else {
            drawable.stop();
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void addLoadingView(LayoutInflater inflater) {
        // Hidden until a page starts; because it is added after the web view, the centered loading
        // view is drawn above it.
        loadingView = onLoadingListener.getLoadingView(inflater);
        loadingView.setVisibility(View.GONE);
        layWeb.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }

    public void setOnWebViewClientListener(AbsOnWebClientListener listener) {
        this.onWebClientListener = listener;
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        allowUniversalAccessFromFileURLs = allow;
        // A web view that is already built takes the new value at once; otherwise onCreateView
        // applies the stored one.
        if (webView != null) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(allow);
        }
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        allowFileAccessFromFileURLs = allow;
        if (webView != null) {
            webView.getSettings().setAllowFileAccessFromFileURLs(allow);
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public View getLayWeb() {
        return layWeb;
    }

    public BaseTitleBar getTitleBarHost() {
        return titleBar;
    }

    /** Back goes to the page where it takes back presses, else back in its history, else closes the screen. */
    public void onBackPressed() {
        // True from the holder means a page handler took the back press, and neither the history
        // nor the screen is touched.
        if (webHolder != null && webHolder.onBackPressed()) {
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, back closes the whole screen.
            activity.finish();
        }
    }

    /** The page's screen is in front (started) and the page shown (resumed). */
    public void onVisibility(boolean foreground, boolean appear) {
        // Handlers read these through getHostState; both start false until the screen reports.
        hostState.foreground = foreground;
        hostState.appear = appear;
    }

    @Override
    public JsHostWebHolder getUIManager() {
        return webHolder;
    }

    @Override
    public HostState getHostState() {
        return hostState;
    }

    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void jsResponseCallback(String callbackId, String result) {
        if (bridge != null) {
            // Before onCreateView there is no bridge, and the answer is dropped.
            bridge._callbackJs(callbackId, result);
        }
    }
}
