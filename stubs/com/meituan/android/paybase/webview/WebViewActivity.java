package com.meituan.android.paybase.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.R;

// Stands in for the payment SDK's web page activity: shows createFragment() in its "content"
// view. The fragment is added after onCreate, so a subclass may set its own layout with a
// "content" view.
public class WebViewActivity extends PayBaseActivity {
    public static final String FRAGMENT_TAG = "web_fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__activity_base_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, createFragment(), FRAGMENT_TAG).commit();
        }
    }

    /** Opens the link in the app's web page. */
    public static void open(android.content.Context context, String url) {
        com.meituan.android.paycommon.lib.WebView.WebViewActivity.launch(context, url);
    }

    public BaseWebViewFragment createFragment() {
        return (WebViewFragment) Fragment.instantiate(this, WebViewFragment.class.getName(), getFragmentArguments());
    }

    public Bundle getFragmentArguments() {
        return getIntent().getExtras();
    }
}
