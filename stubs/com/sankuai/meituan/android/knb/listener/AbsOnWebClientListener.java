// Stand-in for the web container's page listener: a screen hears when its page starts and ends
// loading.
package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;

public abstract class AbsOnWebClientListener {
    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onPageFinished(String url) {
    }
}
