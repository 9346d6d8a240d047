package com.meituan.android.paycommon.lib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

// Stands in for the payment SDK's web half page: the page opens as the app's web page, for a
// result to the fragment that asked; its answer is the page's "result" text.
public class HalfPageFragment {
    public interface Callback {
        void onSuccess(String result);

        void onFail(int resultCode, String result);
    }

    public static class Builder {
        final String tag;
        final String url;
        final String data;
        final int requestCode;
        String config;
        String backgroundColor;

        public Builder(String tag, String url, String data, int requestCode) {
            this.tag = tag;
            this.url = url;
            this.data = data;
            this.requestCode = requestCode;
        }

        public Builder setConfig(String config) {
            this.config = config;
            return this;
        }

        public Builder setBackgroundColor(String color) {
            this.backgroundColor = color;
            return this;
        }
    }

    public static void show(Fragment fragment, Builder builder) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", builder.url);
        fragment.startActivityForResult(intent, builder.requestCode);
    }

    public static void handleResult(int resultCode, Intent data, Callback callback) {
        String result = data != null ? data.getStringExtra("result") : null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(result);
        } else {
            callback.onFail(resultCode, result);
        }
    }
}
