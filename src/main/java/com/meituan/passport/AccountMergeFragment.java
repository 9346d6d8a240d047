/*
 * Shows a web page inside the sign-in screen. start() packs the ticket and URL into the fragment's
 * arguments and swaps the fragment into the activity's container. Later, onCreateView reads the
 * URL back from those arguments and loads it into a fresh WebView. The arguments bundle is the
 * only channel between the two, so both must agree on the "url" key.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The account upgrade (merge) page: the account server's web page for the ticket of a sign-in,
 * shown in the screen's container under the tag "accountmerge".
 */
public class AccountMergeFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebView webView;

    public static void start(String ticket, String url, FragmentActivity activity) {
        AccountMergeFragment fragment = new AccountMergeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ticket", ticket);
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        // replace removes any fragment already in the container. commit() is asynchronous, so the
        // page appears later, and calling it after the activity has saved its state throws
        // IllegalStateException.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(PassportResource.id.activity_container, fragment, "accountmerge").commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        // A default WebViewClient keeps link navigation inside this view instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Handles a fragment created without start(): missing arguments or an empty URL leaves a
        // blank WebView instead of failing.
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
