package com.meituan.android.paycommon.lib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

// Stands in for the payment SDK's web page helper: the page opens as the app's web page, for a
// result to the fragment that asked; its answer is the page's "result" text.
public class WebFragmentHelper {
    public interface WebResultCallback {
        void onSuccess(String result);

        void onError(int errorCode, String errorMessage);
    }

    public static class WebParams {
        final String tag;
        final String url;
        final String data;
        final int requestCode;
        String webConfig;
        String extraParam;

        public WebParams(String tag, String url, String data, int requestCode) {
            this.tag = tag;
            this.url = url;
            this.data = data;
            this.requestCode = requestCode;
        }

        public void setWebConfig(String webConfig) {
            this.webConfig = webConfig;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }
    }

    public static void openWebPage(Fragment fragment, WebParams params) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", params.url);
        fragment.startActivityForResult(intent, params.requestCode);
    }

    public static void handleWebResult(int resultCode, Intent data, WebResultCallback callback) {
        String result = data != null ? data.getStringExtra("result") : null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(result);
        } else {
            callback.onError(resultCode, result);
        }
    }
}
