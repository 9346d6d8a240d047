/*
 * A fragment holding a JavaScript-enabled WebView with a spinner over it. onCreateView ties the
 * spinner to page start and finish, loadData builds the address from the provider's URL plus the
 * fragment arguments and loads it, and refreshData reloads whatever the view shows. Both loadData
 * and refreshData need onCreateView to have run, since webView is assigned there.
 */
package com.sankuai.conch.discount;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.conch.discount.common.view.CommonSpinLoadingView;
import com.sankuai.ehwebview.EHWebViewManager;

/**
 * The discount page: the web page that the installed URL provider gives, for the merchant
 * (highlighted_poiId), bank (bankId) and scene the screen was opened with, under a spinner while
 * it loads.
 */
public class DiscountFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean firstStartHandled;
    /** Set when the page is to be loaded again at the next start. */
    public boolean pendingRefresh;
    public WebView webView;
    public CommonSpinLoadingView loadingView;
    public String loadedUrl;

    public static DiscountFragment newInstance() {
        return new DiscountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conch_discount_fragment_layout, container, false);
        webView = (WebView) view.findViewById(R.id.conch_discount_web_view);
        loadingView = (CommonSpinLoadingView) view.findViewById(R.id.conch_discount_loading);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every page start, including reloads and redirects, shows the spinner, and every finish
        // hides it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.hide();
            }
        });
        return view;
    }

    public void onFirstStart() {
        // Shows the spinner ahead of the first load.
        loadingView.show();
    }

    public boolean hasData() {
        // True from the first loadData call on, even if the page then fails to load.
        return loadedUrl != null;
    }

    public void loadData() {
        Uri.Builder builder = Uri.parse(EHWebViewManager.getInstance().getUrlProvider().getUrl()).buildUpon();
        Bundle args = getArguments();
        if (args != null) {
            // Only keys with a non-empty string are appended, in this order; with scene "a" and
            // bankId "", the address gains only scene=a.
            for (String key : new String[]{"highlighted_poiId", "scene", "bankId"}) {
                if (!TextUtils.isEmpty(args.getString(key))) {
                    builder.appendQueryParameter(key, args.getString(key));
                }
            }
        }
        loadedUrl = builder.toString();
        webView.loadUrl(loadedUrl);
    }

    public void refreshData() {
        // Reloads the current page without rebuilding the address, so changed arguments are not
        // picked up.
        webView.reload();
    }
}
