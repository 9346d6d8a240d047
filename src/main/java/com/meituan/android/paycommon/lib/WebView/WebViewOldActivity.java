/*
 * Shows one web page inside this activity through a fragment holding a SafeWebView. onCreate reads
 * the "url" extra, adds an "f=android" query parameter, and passes the result in the fragment's
 * arguments. The fragment then follows a fixed order: it reads the address in onCreate, builds the
 * view in onCreateView, sets its clients in onViewCreated, and loads in onActivityCreated. The
 * back key moves back through web history before falling through to the activity's default
 * handling.
 */
package com.meituan.android.paycommon.lib.WebView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.BaseSupportActivity;
import com.meituan.android.paycommon.lib.fragment.BaseFragment;

public class WebViewOldActivity extends BaseSupportActivity {
    /**
     * Appended to the page address, so "x" loads as "x?f=android"; an existing query gets "&f=android".
     */
    private String urlSuffix = "?f=android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__activity_base_fragment);

        // Only on first creation; after recreation the fragment manager restores the fragment with
        // its arguments, and adding again would stack a second one.
        if (savedInstanceState == null) {
            final String url = getIntent().getStringExtra("url");
            final Fragment webViewFragment = new WebViewFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("url",url+(url != null && url.contains("?") ? "&" + urlSuffix.substring(1) : urlSuffix));
            webViewFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.content, webViewFragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Expects the fragment added in onCreate to occupy R.id.content.
            final WebViewFragment webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.content);
            // Back is consumed only while the page has history; otherwise it goes to the default
            // handling.
            if (webViewFragment.canGoBack()) {
                webViewFragment.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final class WebViewFragment extends BaseFragment {

        /**
         * Stays null until onCreateView, which is why canGoBack and goBack check it.
         */
        WebView webView;

        private String url;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires arguments carrying "url", which the activity always sets before adding the
            // fragment.
            url = getArguments().getString("url");
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
            // Built in code rather than inflated, so the container and layout inflater go unused.
            this.webView = new SafeWebView(getActivity());
            return webView;
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                                          @Override
                                          public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                                              // Every navigation loads in this same view, and
                                              // returning true stops the default handling. The
                                              // parameter url shadows the field of the same name.
                                              webView.loadUrl(url);
                                              return true;
                                          }
                                      }

            );

            webView.setWebChromeClient(new WebChromeClient() {
                                           @Override
                                           public final void onReceivedTitle(WebView view, String title) {
                                               super.onReceivedTitle(view, title);
                                               // Skips empty titles and callbacks that arrive after
                                               // the fragment has detached, when getActivity() is
                                               // null.
                                               if (!TextUtils.isEmpty(title) && getActivity() != null) {
                                                   getActivity().setTitle(title);
                                               }
                                           }
                                       }

            );
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Loads only after onViewCreated has set both clients, so the first page already uses
            // them.
            webView.loadUrl(url);
        }

        public boolean canGoBack() {
            return webView != null && webView.canGoBack();
        }

        public void goBack() {
            if (webView != null) {
                webView.goBack();
            }
        }
    }
}
